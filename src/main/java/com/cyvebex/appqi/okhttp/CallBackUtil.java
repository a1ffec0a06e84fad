package com.cyvebex.appqi.okhttp;

import okhttp3.Call;

/**
 * The result of an OkhttpUtil request, delivered on the main thread.
 */
public abstract class CallBackUtil<T> {

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(T response);

    /**
     * Receives the reply body as a String.
     */
    public abstract static class CallBackString extends CallBackUtil<String> {
    }
}
