// Plain stand-in for the Tencent SuperPlayer demo module (com.tencent.liteav.demo.play): no video; only what this app calls.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A black panel showing the model's title, with a back button that quits through the callback.
 * It keeps the play state the calls give it.
 */
public class SuperPlayerView extends FrameLayout {

    private final TextView titleView;
    private PlayerViewCallback playerViewCallback;
    private SuperPlayerModel model;
    private int playState = SuperPlayerConst.PLAYSTATE_END;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView backView = new TextView(context);
        backView.setTextColor(Color.WHITE);
        backView.setText("<");
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        backView.setPadding(padding, padding, padding, padding);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerViewCallback != null) {
                    playerViewCallback.onQuit(SuperPlayerConst.PLAYMODE_WINDOW);
                }
            }
        });
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        playerViewCallback = callback;
    }

    /**
     * Only shows the title and sets the state to playing; unlike the real player, no video is
     * loaded or played.
     */
    public void playWithMode(SuperPlayerModel model) {
        this.model = model;
        titleView.setText(model.title);
        playState = SuperPlayerConst.PLAYSTATE_PLAYING;
    }

    /**
     * onResume and onPause only switch the kept state between paused and playing; the real player
     * also resumes and pauses its video.
     */
    public void onResume() {
        if (model != null && playState == SuperPlayerConst.PLAYSTATE_PAUSE) {
            playState = SuperPlayerConst.PLAYSTATE_PLAYING;
        }
    }

    public void onPause() {
        if (playState == SuperPlayerConst.PLAYSTATE_PLAYING) {
            playState = SuperPlayerConst.PLAYSTATE_PAUSE;
        }
    }

    public void resetPlayer() {
        playState = SuperPlayerConst.PLAYSTATE_END;
    }

    public void release() {
        resetPlayer();
        model = null;
    }

    public interface PlayerViewCallback {

        void hideViews();

        void showViews();

        void onQuit(int playMode);
    }
}
