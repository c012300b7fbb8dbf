// Stand-in for makeapp's ToastUtil (com.makeapp.android.util): only what this app calls, written from its callers.
package com.makeapp.android.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the toast from the main thread, whatever thread calls.
     */
    public static void postShow(final Context context, final String text) {
        HandlerUtil.postMain(new Runnable() {
            @Override
            public void run() {
                show(context, text);
            }
        });
    }
}
