/*
 * Assigns OrderLogisticsActivity's web view from its layout and clears that reference on unbind.
 * No listeners are attached, so unbinding only nulls the one field.
 */
package com.live.ncp.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.utils.X5WebView;

public class OrderLogisticsActivity_ViewBinding implements Unbinder {
    private OrderLogisticsActivity target;

    @UiThread
    public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not an X5WebView.
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", X5WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderLogisticsActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wv = null;
    }
}
