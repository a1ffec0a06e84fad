/*
 * Sends GET and form POST requests through one shared OkHttpClient. The reply body is read as a
 * string and handed to the callback on the main thread through a Handler. Both request kinds pass
 * their URL through hostUrl, which may replace the scheme, host and port using the api.host
 * property. GET parameters become query parameters, and POST parameters become a form body.
 */
package com.cyvebex.appqi.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET and form POST requests. The reply reaches the callback on the main thread. When the Java
 * system property "api.host" (scheme://host:port) is set, every request goes to that host with its
 * path and query kept.
 */
public class OkhttpUtil {

    /**
     * One client serves every request, so all requests share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void okHttpGet(String url, CallBackUtil.CallBackString callBack) {
        okHttpGet(url, Collections.<String, String>emptyMap(), callBack);
    }

    public static void okHttpGet(String url, Map<String, String> params, CallBackUtil.CallBackString callBack) {
        HttpUrl.Builder builder = hostUrl(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(builder.build()).build(), callBack);
    }

    public static void okHttpPost(String url, Map<String, String> params, CallBackUtil.CallBackString callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // String.valueOf turns a null value into the text "null" rather than handing null to
            // form.add.
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        send(new Request.Builder().url(hostUrl(url)).post(form.build()).build(), callBack);
    }

    private static HttpUrl hostUrl(String url) {
        HttpUrl target = HttpUrl.get(url);
        String host = System.getProperty("api.host");
        if (host == null) {
            return target;
        }
        HttpUrl local = HttpUrl.get(host);
        // Only the scheme, host and port are taken from api.host, so any path in that property is
        // ignored. The path and query of the requested URL stay as they are.
        return target.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
    }

    private static void send(Request request, final CallBackUtil.CallBackString callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // The body is read here on OkHttp's worker thread because reading may block.
                    // Only the finished string is posted to the main thread.
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    // A read error follows the same main-thread failure path as a network error.
                    onFailure(call, e);
                } finally {
                    // Closing in finally releases the response even when reading the body fails.
                    response.close();
                }
            }
        });
    }
}
