// Stand-in for makeapp's DateUtil (com.makeapp.javase.util): only what this app calls, written from its callers.
package com.makeapp.javase.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * The current time in the given SimpleDateFormat pattern.
     */
    public static String getStringDate(String pattern) {
        return format(new Date(), pattern);
    }
}
