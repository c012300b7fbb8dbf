// Stand-in for okhttputils 2.6 (com.zhy.http.okhttp): only what this app calls, written from its callers; hands on to okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds one OkHttpClient and runs calls on it. Callbacks other than parseNetworkResponse run on
 * the main thread; parseNetworkResponse runs on OkHttp's thread.
 */
public class OkHttpUtils {

    public static final long DEFAULT_MILLISECONDS = 10000L;

    private static OkHttpUtils instance;

    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils(new OkHttpClient());
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static GetBuilder get(Map<String, String> headers) {
        return get().headers(headers);
    }

    public static PostFormBuilder post(Map<String, String> headers) {
        return new PostFormBuilder().headers(headers);
    }

    public static PostStringBuilder postString(Map<String, String> headers) {
        return new PostStringBuilder().headers(headers);
    }

    public <T> void execute(Request request, Callback<T> callback) {
        execute(okHttpClient.newCall(request), callback, 0);
    }

    /**
     * Sends onBefore, then the call; its answer reaches onResponse, or onError for a failure, a
     * cancel, a status outside 200-299 or a parse error.
     */
    public <T> void execute(final Call call, final Callback<T> callback, final int id) {
        if (callback == null) {
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(call.request(), id);
            }
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(call, new IOException("Canceled!"), callback, id);
                        return;
                    }
                    if (!callback.validateReponse(response, id)) {
                        sendError(call, new IOException("request failed , reponse's code is : "
                                + response.code()), callback, id);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e, callback, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendError(final Call call, final Exception e, final Callback<?> callback, final int id) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // okhttputils follows onError, and onResponse too, with a call to
                // callback.onAfter(id); this stub's Callback has no onAfter, so nothing runs after
                // either result.
                callback.onError(call, e, id);
            }
        });
    }

    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    public void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
