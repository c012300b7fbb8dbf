/*
 * Both overloads end in the string overload, which drops null input and then either shows the
 * toast directly or posts it; the resource overload resolves its text first.
 */
package com.live.ncp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts that may be asked for from any thread: off the main thread they are posted to it.
 */
public class ToastUtil {

    /**
     * Built once on the main looper, so its posts run on the main thread whatever thread calls.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(final Context context, final String msg) {
        if (context == null || msg == null) {
            return;
        }
        // Compares loopers, not threads: a thread without a looper gives null and takes the
        // posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        // getString throws for an unknown id before any thread check is made.
        showToast(context, context.getString(resId));
    }
}
