package com.live.ncp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.live.ncp.BuildConfig;
import com.live.ncp.base.ClientApplication;

/**
 * The installed app version.
 */
public class VersionUtil {

    /**
     * versionCode of the installed package; BuildConfig.VERSION_CODE when it cannot be read or is
     * not set.
     */
    public static int getCurrentVersionCode() {
        try {
            Context context = ClientApplication.getInstance();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionCode > 0) {
                return info.versionCode;
            }
        } catch (Exception e) {
        }
        return BuildConfig.VERSION_CODE;
    }
}
