/*
 * Wraps an OkHttpUtils GET so a download can be started and later cancelled through the stored
 * call.
 */
package com.live.ncp.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;

public class DownloadUtils {


    private RequestCall downLoadCall;

    /**
     * 取消文件下载
     */
    public void cancelDownload() {
        // Does nothing if no download has been started.
        if (downLoadCall != null)
            downLoadCall.cancel();
    }


    /**
     * 开始文件的下载
     *
     * @param downloadUrl  下载路径
     * @param fileCallback 下载时的回调
     * @throws IOException 下载时的异常
     */
    public void startDownload(String downloadUrl, final FileCallBack fileCallback) throws IOException {

        downLoadCall = OkHttpUtils
                .get()
                .url(downloadUrl)
                .build();

        if (fileCallback == null) {
            // Without a callback the call runs synchronously and its response body is closed
            // unread.
            downLoadCall.execute().body().close();
        } else {
            downLoadCall.execute(fileCallback);
        }
    }
}
