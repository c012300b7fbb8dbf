// Plain stand-in for Tencent LiteAV live push/play (com.tencent.rtmp): no camera, no video, no stream; only what this app calls.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Keeps the push state only. A started push reports PUSH_EVT_PUSH_BEGIN to the listener on the
 * main thread, as the real pusher reports its events later.
 */
public class TXLivePusher {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config;
    private ITXLivePushListener pushListener;
    private TXCloudVideoView previewView;
    private boolean pushing;
    private boolean paused;
    private boolean frontCamera = true;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        previewView = null;
    }

    /**
     * @return 0, or -1 for an empty URL
     */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        pushing = true;
        paused = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (pushing && pushListener != null) {
                    pushListener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, new Bundle());
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        paused = false;
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }
}
