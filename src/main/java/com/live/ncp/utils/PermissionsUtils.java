/*
 * Reports whether any of the given Android permissions is currently denied, and treats all of them
 * as granted below API level 23, where runtime permission checks do not apply.
 */
package com.live.ncp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionsUtils {

    /**
     * 是否缺少其中任一权限
     */
    public static boolean lacksPermissions(Context mContext,String... permissions) {
            if (Build.VERSION.SDK_INT < 23) {
                return false;
            } else {
                // Stops at the first denied permission; an empty list returns false.
                for (String permission : permissions) {
                    if (lacksPermission(mContext,permission)) {
                        return true;
                    }
                }
                return false;
            }

    }

    // 判断是否缺少权限
    private static boolean lacksPermission(Context mContext,String permission) {
        return ContextCompat.checkSelfPermission(mContext,
                permission) == PackageManager.PERMISSION_DENIED;
    }
}
