/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry serves: only the members
 * this app calls, doing the requests for real with OkHttp.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkHttpClient client = new OkHttpClient();
    private static final OkGo instance = new OkGo();
    /** Requests whose callbacks have not run yet; used on the main thread only. */
    private static final List<Call> pending = new ArrayList<>();

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static OkGo getInstance() {
        return instance;
    }

    /** Cancels the pending requests sent with this tag: their callbacks get only onAfter. */
    public void cancelTag(Object tag) {
        for (Call call : pending) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static void started(Call call) {
        pending.add(call);
    }

    public static void finished(Call call) {
        pending.remove(call);
    }
}
