// Stand-in for makeapp's HandlerUtil (com.makeapp.android.util): only what this app calls, written from its callers.
package com.makeapp.android.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    private static Handler mainHandler;

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static boolean postMain(Runnable runnable) {
        return getMainHandler().post(runnable);
    }

    public static boolean postMainDelayed(Runnable runnable, long delayMillis) {
        return getMainHandler().postDelayed(runnable, delayMillis);
    }
}
