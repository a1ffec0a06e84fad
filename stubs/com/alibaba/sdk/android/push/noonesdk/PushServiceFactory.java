/*
 * Stand-in for the push cloud, a service that is not rebuilt here: it gives this install one
 * device id and reports each bind as done, later on the main thread as the cloud's answer would.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static final CloudPushService service = new CloudPushService() {
        private final String deviceId = UUID.randomUUID().toString().replace("-", "");

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            done(callback, account);
        }

        @Override
        public void bindPhoneNumber(String phoneNumber, CommonCallback callback) {
            done(callback, phoneNumber);
        }

        @Override
        public void unbindPhoneNumber(CommonCallback callback) {
            done(callback, "");
        }

        @Override
        public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
            done(callback, String.join(",", tags));
        }
    };

    private static void done(final CommonCallback callback, final String response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
