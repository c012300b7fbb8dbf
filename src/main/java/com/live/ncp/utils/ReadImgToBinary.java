package com.live.ncp.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Encodes image files for posting in a form.
 */
public class ReadImgToBinary {

    /**
     * The file's bytes as Base64 without line breaks, or null when it cannot be read.
     */
    public static String imgToBase64(String imgPath) {
        if (imgPath == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(imgPath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
