package com.brivotia.android.lib.utils;

import android.content.Context;
import android.os.Environment;

/**
 * External storage state.
 */
public class SDCardUtil {

    /**
     * True when external storage is mounted read-write.
     */
    public static boolean SDCardExist(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
