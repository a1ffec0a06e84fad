/*
 * Stand-in for OkGo's GET request builder: collects the query parameters, sends the request with
 * OkHttp off the main thread and hands the result to the callback on the main thread, unless
 * OkGo.cancelTag has cancelled it first. The Java system property "api.host" (scheme://host:port),
 * when set, replaces the scheme, host and port of the url.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {

    private final HttpUrl.Builder url;
    private Object tag;

    public GetRequest(String url) {
        HttpUrl target = HttpUrl.get(url);
        String host = System.getProperty("api.host");
        if (host != null) {
            HttpUrl local = HttpUrl.get(host);
            target = target.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
        }
        this.url = target.newBuilder();
    }

    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** The flags say whether an earlier value of the key is replaced; a query keeps every value. */
    public GetRequest params(String key, String value, boolean... isReplace) {
        if (isReplace.length > 0 && isReplace[0]) {
            url.removeAllQueryParameters(key);
        }
        url.addQueryParameter(key, value);
        return this;
    }

    public <T> void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onBefore(this);
        Request request = new Request.Builder().url(url.build()).tag(tag).build();
        Call sent = OkGo.getOkHttpClient().newCall(request);
        OkGo.started(sent);
        sent.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        OkGo.finished(call);
                        if (!call.isCanceled()) {
                            callback.onError(call, null, e);
                        }
                        callback.onAfter(null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                T result = null;
                Exception error = null;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    result = callback.convertSuccess(response);
                } catch (Exception e) {
                    error = e;
                } finally {
                    response.close();
                }
                final T t = result;
                final Exception e = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        OkGo.finished(call);
                        if (!call.isCanceled() && e == null) {
                            callback.onSuccess(t, call, response);
                        } else if (!call.isCanceled()) {
                            callback.onError(call, response, e);
                        }
                        callback.onAfter(t, e);
                    }
                });
            }
        });
    }
}
