// Stand-in for makeapp's DataUtil (com.makeapp.javase.util): only what this app calls, written from its callers.
package com.makeapp.javase.util;

public class DataUtil {

    /**
     * The value's text, or defaultValue when the value is null.
     */
    public static String getString(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }
}
