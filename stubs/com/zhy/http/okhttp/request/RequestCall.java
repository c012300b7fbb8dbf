// Stand-in for okhttputils 2.6 (com.zhy.http.okhttp): only what this app calls, written from its callers; hands on to okhttp3.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request with its own timeouts (milliseconds; 0 keeps the client's).
 */
public class RequestCall {

    private final Request request;
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    private Call buildCall() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            client = client.newBuilder()
                    .readTimeout(readTimeOut > 0 ? readTimeOut : OkHttpUtils.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut > 0 ? writeTimeOut : OkHttpUtils.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .connectTimeout(connTimeOut > 0 ? connTimeOut : OkHttpUtils.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .build();
        }
        call = client.newCall(request);
        return call;
    }

    /**
     * Runs the request asynchronously; the answer goes to the callback.
     */
    public <T> void execute(Callback<T> callback) {
        OkHttpUtils.getInstance().execute(buildCall(), callback, 0);
    }

    /**
     * Runs the request on the calling thread and returns the response.
     */
    public Response execute() throws IOException {
        return buildCall().execute();
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
