/*
 * A popup built from popup_notification. Its delete and cancel items both go to one listener,
 * which receives the clicked view.
 */
package com.cyvebex.appqi.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyvebex.appqi.R;

/**
 * The popup of a long-pressed message: delete or cancel, both reported to the given listener.
 */
public class Notification_dialog extends PopupWindow {

    public Notification_dialog(Activity context, View.OnClickListener itemsOnClick) {
        // The last argument makes the popup focusable, so it takes key input such as back.
        super(View.inflate(context, R.layout.popup_notification, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.popup_delete).setOnClickListener(itemsOnClick);
        getContentView().findViewById(R.id.popup_cancel).setOnClickListener(itemsOnClick);
        // Colour 0 gives the popup a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
