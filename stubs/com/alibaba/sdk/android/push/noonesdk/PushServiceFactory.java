/*
 * Stand-in for the push cloud, a service that is not rebuilt here: it gives this install one
 * device id and reports each bind as done.
 */
package com.alibaba.sdk.android.push.noonesdk;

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
            callback.onSuccess(account);
        }

        @Override
        public void bindPhoneNumber(String phoneNumber, CommonCallback callback) {
            callback.onSuccess(phoneNumber);
        }

        @Override
        public void unbindPhoneNumber(CommonCallback callback) {
            callback.onSuccess("");
        }

        @Override
        public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
            callback.onSuccess(String.join(",", tags));
        }
    };

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
