// Stand-in for PictureSelector 2.x (com.luck.picture.lib): only what this app calls, written from its callers.
package com.luck.picture.lib.tools;

import java.util.Locale;

public class DateUtils {

    /**
     * A duration in milliseconds as mm:ss, rounded to the second; anything under a second shows
     * as 00:01.
     */
    public static String timeParse(long duration) {
        if (duration <= 1000) {
            return "00:01";
        }
        long minutes = duration / 60000;
        long seconds = Math.round((duration % 60000) / 1000f);
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
