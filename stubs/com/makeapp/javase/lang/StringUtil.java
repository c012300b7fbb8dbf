// Stand-in for makeapp's StringUtil (com.makeapp.javase.lang): only what this app calls, written from its callers.
package com.makeapp.javase.lang;

public class StringUtil {

    /**
     * A string is valid when it is not null and not empty (no trimming).
     */
    public static boolean isValid(String s) {
        return s != null && s.length() > 0;
    }

    public static boolean isInvalid(String s) {
        return !isValid(s);
    }

    public static String getString(String s, String defaultValue) {
        return isValid(s) ? s : defaultValue;
    }
}
