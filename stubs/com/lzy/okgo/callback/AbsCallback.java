/*
 * Stand-in for OkGo's callback base: converts the reply off the main thread, then reports success
 * or error and always onAfter on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public void onBefore(GetRequest request) {
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void onAfter(T t, Exception e) {
    }
}
