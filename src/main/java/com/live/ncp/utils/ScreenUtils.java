/*
 * Converts dp to pixels with the display density and reads the screen width, both from the
 * context's resources.
 */
package com.live.ncp.utils;

import android.content.Context;

/**
 * Screen sizes and unit conversion.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
