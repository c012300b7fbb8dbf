package com.live.ncp.utils;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public class RepeatClickUtils {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private static long lastClickTime;

    /**
     * True when called again within a second of the last accepted click; the caller then ignores
     * the click. Only accepted clicks restart the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
