package com.cyvebex.appqi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login state, kept in the "borrowdata" preferences. getState() is true while the user must
 * still log in.
 */
public class IsLoginSet {

    private final SharedPreferences preferences;

    public IsLoginSet(Context context) {
        preferences = context.getSharedPreferences("borrowdata", Context.MODE_PRIVATE);
    }

    public boolean getState() {
        return !preferences.getBoolean("isLogin", false);
    }

    public void setState() {
        preferences.edit().putBoolean("isLogin", true).commit();
    }
}
