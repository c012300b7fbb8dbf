// Plain stand-in for Tencent LiteAV live push/play (com.tencent.rtmp): no camera, no video, no stream; only what this app calls.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Keeps the play state only. A started play reports PLAY_EVT_PLAY_BEGIN to the listener on the
 * main thread, so a listener set right after startPlay still hears it.
 */
public class TXLivePlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXLivePlayConfig config;
    private TXCloudVideoView playerView;
    private ITXLivePlayListener playListener;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        playListener = listener;
    }

    /**
     * @return 0, or -1 for an empty URL
     */
    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playing && playListener != null) {
                    playListener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean isNeedClearLastImg) {
        playing = false;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }
}
