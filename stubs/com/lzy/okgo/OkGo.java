/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry serves: only the members
 * this app calls, doing the requests for real with OkHttp.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkHttpClient client = new OkHttpClient();

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
