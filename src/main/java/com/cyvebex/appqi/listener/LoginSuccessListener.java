package com.cyvebex.appqi.listener;

/**
 * Told by a login page once the user has logged in.
 */
public interface LoginSuccessListener {
    void successed();
}
