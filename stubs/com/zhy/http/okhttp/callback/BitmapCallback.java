// Stand-in for okhttputils 2.6 (com.zhy.http.okhttp): only what this app calls, written from its callers; hands on to okhttp3.
package com.zhy.http.okhttp.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

/**
 * Decodes the body as a Bitmap (null when it is not an image).
 */
public abstract class BitmapCallback extends Callback<Bitmap> {

    @Override
    public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
