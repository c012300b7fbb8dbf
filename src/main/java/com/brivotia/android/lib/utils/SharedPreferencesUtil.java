/*
 * Thin static helpers that each open the named preferences file and read or write one key, so
 * callers pass the file name on every call.
 */
package com.brivotia.android.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single settings in a named SharedPreferences file.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences getPreferences(Context context, String fileName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * The stored string, or "" when absent.
     */
    public static String getSetting(Context context, String fileName, String key) {
        // With "" as the default, a missing key and a stored empty string read the same.
        return getPreferences(context, fileName).getString(key, "");
    }

    public static boolean getSettingBoolean(Context context, String fileName, String key, boolean defValue) {
        return getPreferences(context, fileName).getBoolean(key, defValue);
    }

    public static void setSetting(Context context, String fileName, String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background.
        getPreferences(context, fileName).edit().putString(key, value).apply();
    }

    /**
     * Strings and booleans share one file, so reading a boolean key through getSetting throws
     * ClassCastException.
     */
    public static void setSetting(Context context, String fileName, String key, boolean value) {
        getPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }
}
