/*
 * Stand-in for the push SDK's service interface (com.alibaba.sdk.android.push): the members this
 * app calls.
 */
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    String getDeviceId();

    void bindAccount(String account, CommonCallback callback);

    void bindPhoneNumber(String phoneNumber, CommonCallback callback);

    void unbindPhoneNumber(CommonCallback callback);

    void bindTag(int target, String[] tags, String alias, CommonCallback callback);
}
