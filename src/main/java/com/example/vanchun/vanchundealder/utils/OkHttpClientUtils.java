/*
 * Posts form-encoded parameters asynchronously through one shared OkHttp client and delivers the
 * outcome on the main thread. Params go into the body in the order given. OkHttp callbacks run on
 * its worker threads, so each result is reposted to a main-looper Handler, which lets callbacks
 * touch views. A non-2xx reply becomes onError with the status message; a 2xx body reaches
 * onResponse as one string.
 */
package com.example.vanchun.vanchundealder.utils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class OkHttpClientUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    public static void postAsyn(String url, final ResultCallback<String> callback, Param... params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Param param : params) {
            builder.add(param.key, param.value);
        }
        // Bound to the main looper, not the caller's, so postAsyn works when called from any
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).post(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // string() reads and closes the body, so it runs before the status check and
                // releases the body in both cases.
                final String body = response.body().string();
                if (!response.isSuccessful()) {
                    onFailure(response.request(), new IOException(response.message()));
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body);
                    }
                });
            }
        });
    }
}
