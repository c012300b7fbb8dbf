/*
 * Plays one video URL full screen in a SuperPlayerView. actionStart passes the URL as the "url"
 * extra, and initComponents builds a SuperPlayerModel from it and starts playback. The activity
 * forwards pause, resume and destroy to the player and finishes when the player reports a quit.
 */
package com.live.ncp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.glide.GlideUtils;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class VideoActivity extends FPBaseActivity implements SuperPlayerView.PlayerViewCallback {


    public static final String EXTRA_PLAY_ITEM = "extra_play_item";

    @BindView(R.id.player)
    SuperPlayerView playerView;


    /**
     * The extra key "url" must match the key read in initComponents.
     */
    public static void actionStart(Activity activity, String url) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }


    @Override
    protected void initComponents() {
        super.initComponents();
        // Registering this activity lets the player call onQuit.
        playerView.setPlayerViewCallback(this);

        //禁用小窗口播放
        SuperPlayerGlobalConfig.getInstance().enableFloatWindow = false;

        // Float-window playback is turned off through the shared global config instance, so the
        // setting is not limited to this player.
        final String url =getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)){finish();}
        SuperPlayerModel model = new SuperPlayerModel();
        model.videoURL = url;
        model.title=" ";
        // The placeholder image is derived from the same video URL through checkOssUrl.
        model.placeholderImage = GlideUtils.checkOssUrl(url);
        model.appid = 1257913890;
        playerView.playWithMode(model);

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // Opts out of the base class's immersion bar, because onResume applies its own full-screen
        // system UI flags.
        return false;
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy tears down the activity.
        playerView.release();
        super.onDestroy();
    }

    /////////////////////////////////SuperPlayerView回调接口/////////
    @Override
    public void onQuit(int reason) {
        // The quit reason is ignored: every quit resets the player and closes the activity.
        playerView.resetPlayer();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.onResume();

        //全屏沉浸模式
        View decorView = getWindow().getDecorView();
        // The flags are reapplied on every resume, so full screen comes back after returning to
        // the activity. In sticky mode, bars swiped into view hide again by themselves.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);

    }

    /**
     * No state is restored from the bundle.
     */
    @Override
    protected void getSavedDataFromBundle(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void showViews() {

    }

    @Override
    public void hideViews() {

    }
}
