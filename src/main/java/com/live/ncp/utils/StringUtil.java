package com.live.ncp.utils;

/**
 * String helpers for display.
 */
public class StringUtil {

    /**
     * "" for null, otherwise the value as text; used to join address parts without "null".
     */
    public static String getNoNullString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
