/*
 * Static, application-wide constants and helpers for HTTP requests and for device and package
 * details, reading system services and package info through the ClientApplication singleton.
 */
package com.live.ncp.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 应用全局配置常量
 *
 */

public final class Global {
    // okhttp3图片下载保存目录
    public static final String OKHHTP3_DOWNLOAD_IMAGES_DIR = "images";

    // 获取数据请求方式
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    // 意见反馈图片保存的后缀
    public static final String FEEDBACK_IMG_EXT_NAME = ".jpg";

    // 最大图片显示数量
    public static final int MAX_GRID_VIEW_PIC_SIZE = 9;

    /**
     * 网络请求header设置
     *
     * @return
     */
    public static Map<String, String> getRequestHttpHeaders() {
        // Returns an immutable empty map, so callers cannot add headers to the result.
        return Collections.emptyMap();
    }

    /**
     * Cached after the first non-empty read; while it stays empty, each getDeviceCode call queries
     * the telephony service again.
     */
    private static String deviceId;

    private static String getValueWithDefault(String value) {
        if (TextUtils.isEmpty(value)) return "";
        return value;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceCode() {
        if (TextUtils.isEmpty(deviceId)) {
            try {
                TelephonyManager tm = (TelephonyManager) ClientApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                // May throw, for instance a SecurityException without the phone-state permission;
                // the error is printed and the cached value stays unset and is returned as is.
                deviceId = tm.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    public static String getMobilePhoneBrandAndModel() {
        // Brand and model joined by a single space.
        return Build.BRAND + " " + Build.MODEL;
    }


    public static String getVersionName() {
        PackageInfo packageInfo = getPackageInfo(ClientApplication.getInstance());
        return packageInfo.versionName;
    }

    public static int getVersionCode() {
        PackageInfo packageInfo = getPackageInfo(ClientApplication.getInstance());
        return packageInfo.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            // GET_CONFIGURATIONS also fills in the configuration preferences; on failure the
            // exception is printed and null is returned.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

}
