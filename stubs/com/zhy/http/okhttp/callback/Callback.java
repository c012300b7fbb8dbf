// Stand-in for okhttputils 2.6 (com.zhy.http.okhttp): only what this app calls, written from its callers; hands on to okhttp3.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * parseNetworkResponse runs on OkHttp's thread; the other methods on the main thread.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    /**
     * Only a 2xx answer is parsed; any other reaches onError.
     */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
