/*
 * Hashes a string with MD5 and renders the 16 digest bytes as 32 lower-case hex characters, two
 * per byte, high half first.
 */
package com.brivotia.android.lib.utils.algorithm;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests.
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * MD5 of the UTF-8 bytes of str as 32 lower-case hex characters.
     */
    public static String getMD5(String str) {
        try {
            // A null str throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask is needed because bytes are signed: byte -1 (0xff) shifts to -1, and &
                // 0x0f turns that into 15, giving 'f'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Neither exception is expected, since MD5 and UTF-8 are always present on the Java
            // platform.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
