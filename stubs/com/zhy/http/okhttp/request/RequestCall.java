// Stand-in for okhttputils' com.zhy.http.okhttp.request.RequestCall: sends a built request with OkHttp and delivers the outcome on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Sends the request; the callback's parseNetworkResponse runs off the main thread, onResponse/onError on it. */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpClient client = OkHttpUtils.getOkHttpClient();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("request failed, response's code is : " + response.code());
                    final T result = callback.parseNetworkResponse(response);
                    OkHttpUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (answered(call)) callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    error(call, e);
                } finally {
                    response.close();
                }
            }

            /** False for a cancelled request, or one sent through a client that a later app start replaced: nobody waits for it. */
            private boolean answered(Call call) {
                return !call.isCanceled() && client == OkHttpUtils.getOkHttpClient();
            }

            private void error(final Call call, final Exception e) {
                if (call.isCanceled()) return; // a cancelled request has nobody waiting for its answer
                OkHttpUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (answered(call)) callback.onError(call, e);
                    }
                });
            }
        });
    }
}
