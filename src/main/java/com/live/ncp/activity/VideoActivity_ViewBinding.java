/*
 * Connects VideoActivity.playerView to the view with id R.id.player. It searches the given root,
 * or the window's decor view by default, and throws if that view is missing or is not a
 * SuperPlayerView. unbind nulls the field and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.live.ncp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        this.target = target;

        target.playerView = Utils.findRequiredViewAsType(source, R.id.player, "field 'playerView'", SuperPlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerView =null;
    }
}
