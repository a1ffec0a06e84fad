/*
 * Wraps an OkGo string callback with a progress dialog. onBefore shows the dialog when the request
 * starts, but only while the activity is still alive. onAfter dismisses it once the request ends,
 * whether or not it ended with an error.
 */
package com.cyvebex.appqi.okhttp;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

/**
 * An OkGo string callback that shows a loading dialog while its request runs.
 */
public abstract class LoadingDialogCallback extends StringCallback {

    private final Activity activity;
    private ProgressDialog dialog;

    public LoadingDialogCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(GetRequest request) {
        if (activity != null && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onAfter(String s, Exception e) {
        // dialog stays null when onBefore skipped a finishing activity, and the null check covers
        // that case.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
