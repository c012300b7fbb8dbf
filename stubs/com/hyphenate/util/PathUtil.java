// Plain stand-in for the Easemob chat SDK (com.hyphenate): keeps conversations on this device; only what this app calls.
package com.hyphenate.util;

import android.content.Context;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class PathUtil {

    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    /**
     * The app's cache folder once EMClient has a context, else the system's temporary folder.
     */
    public File getImagePath() {
        Context context = EMClient.getInstance().getContext();
        File base = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "hyphenate/image");
        dir.mkdirs();
        return dir;
    }
}
