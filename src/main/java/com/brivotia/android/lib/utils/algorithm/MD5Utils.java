package com.brivotia.android.lib.utils.algorithm;

/**
 * Same digest as MD5.getMD5, under the name SPUtils calls.
 */
public class MD5Utils {

    public static String getMD5Code(String str) {
        return MD5.getMD5(str);
    }
}
