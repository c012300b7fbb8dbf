/*
 * Connects GoodsAppraiseListActivity.indicator to the view with id R.id.indicator. It searches the
 * given root, or the window's decor view by default, and throws if that view is missing or has the
 * wrong type. unbind nulls the field and clears the stored target, so calling it a second time
 * throws IllegalStateException.
 */
package com.live.ncp.activity.appraise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.squarefragmenttab.SquareTabPageIndicator;

public class GoodsAppraiseListActivity_ViewBinding implements Unbinder {
    private GoodsAppraiseListActivity target;

    @UiThread
    public GoodsAppraiseListActivity_ViewBinding(GoodsAppraiseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsAppraiseListActivity_ViewBinding(GoodsAppraiseListActivity target, View source) {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SquareTabPageIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsAppraiseListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
    }
}
