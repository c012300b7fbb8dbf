package com.brivotia.android.lib.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Text file helpers for the local cache.
 */
public class FileUtils {

    /**
     * The app's cache directory, on the SD card when one is mounted, ending with a separator so a
     * file name can be appended directly.
     */
    public static String getDiskCachePath(Context context) {
        File dir = null;
        if (SDCardUtil.SDCardExist(context)) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Reads the whole file as UTF-8 text.
     */
    public static String readTextFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Writes the text as UTF-8, replacing any previous content. Missing parent directories are
     * created.
     */
    public static void writeTextFile(File file, String text) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            if (text != null) {
                out.write(text.getBytes("UTF-8"));
            }
        } finally {
            out.close();
        }
    }
}
