/*
 * Assigns OrderRefundActivity's list view from its layout on construction and nulls it on unbind.
 * There are no click bindings, so unbinding does nothing else.
 */
package com.live.ncp.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class OrderRefundActivity_ViewBinding implements Unbinder {
    private OrderRefundActivity target;

    @UiThread
    public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderRefundActivity_ViewBinding(OrderRefundActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a ListView.
        target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRefundActivity target = this.target;
        // Prevents unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lst = null;
    }
}
