/*
 * Connects FPVideoPlayActivity's annotated fields and click handler to the views of its layout.
 * The constructor finds each view by id under a root, stores it on the activity and attaches
 * debounced listeners that all call onViewClicked. unbind reverses this once and clears every
 * reference. A lookup throws, naming the field or method, when a required view is missing or has
 * the wrong type.
 */
package com.live.ncp.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class FPVideoPlayActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, which is how a second unbind is
     * detected.
     */
    private FPVideoPlayActivity target;

    /**
     * Views that hold listeners, kept so unbind can detach them. img_share has no field on the
     * activity, so imgShareView is its only reference.
     */
    private View imgHeadView;
    private View imgAttentionView;
    private View imgShareView;

    @UiThread
    public FPVideoPlayActivity_ViewBinding(FPVideoPlayActivity target) {
        // With no root given, views are searched from the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FPVideoPlayActivity_ViewBinding(final FPVideoPlayActivity target, View source) {
        this.target = target;

        target.superPlayerView = Utils.findRequiredViewAsType(source, R.id.main_super_player_view, "field 'superPlayerView'", SuperPlayerView.class);
        // img_head is both a field and a click source, so it is found once as a plain View, then
        // cast for the field and given a listener.
        View view = Utils.findRequiredView(source, R.id.img_head, "field 'imgForHead' and method 'onViewClicked'");
        target.imgForHead = Utils.castView(view, R.id.img_head, "field 'imgForHead'", ImageView.class);
        imgHeadView = view;
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtForUserNickname = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtForUserNickname'", TextView.class);
        target.txtForPageCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtForPageCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_attention, "field 'imgForAttention' and method 'onViewClicked'");
        target.imgForAttention = Utils.castView(view, R.id.img_attention, "field 'imgForAttention'", ImageView.class);
        imgAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
        imgShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FPVideoPlayActivity target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.superPlayerView = null;
        target.imgForHead = null;
        target.txtForUserNickname = null;
        target.txtForPageCount = null;
        target.imgForAttention = null;

        // Each listener captures target, so clearing the listeners stops the views from keeping
        // the activity reachable.
        imgHeadView.setOnClickListener(null);
        imgHeadView = null;
        imgAttentionView.setOnClickListener(null);
        imgAttentionView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
    }
}
