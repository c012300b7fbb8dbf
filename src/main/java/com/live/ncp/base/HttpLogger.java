/*
 * Sends each OkHttp logging-interceptor line to Logcat at debug level under the tag HttpLogInfo.
 */
package com.live.ncp.base;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Okhttp拦截请求日志打印
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d("HttpLogInfo", message);
    }
}
