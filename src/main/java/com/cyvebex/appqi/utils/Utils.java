package com.cyvebex.appqi.utils;

import android.content.Context;

public class Utils {
    /**
     * The screen height in pixels.
     */
    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
