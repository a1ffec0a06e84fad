package com.cyvebex.appqi;

import android.app.Application;
import android.content.Context;

import com.cyvebex.appqi.utils.ToastUtil;

import okhttp3.Call;

/**
 * Keeps the application instance and the main activity, so that exit() can close the app from
 * anywhere.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private static MainActivity mainActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }

    public void exit() {
        if (mainActivity != null) {
            mainActivity.exitApp();
        }
    }

    /**
     * Tells the user that a request failed.
     */
    public static void showResultToast(Context context, Call call, Exception e) {
        if (context != null) {
            ToastUtil.show(context, "请求失败，请检查网络连接");
        }
    }
}
