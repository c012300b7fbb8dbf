/*
 * Connects OrderDetailActivity to its layout. The constructor finds the order list and three text
 * buttons by id, assigns them to the activity's fields, and routes each button's clicks to
 * viewOnClicked. unbind reverses all of it. The three button views are also kept in fields of this
 * class, so unbind can detach their listeners after the activity's references are cleared. Binding
 * works only once the layout is set, and unbind may run only once.
 */
package com.live.ncp.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    private View view2131297403;
    private View view2131297385;
    private View view2131297392;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a ListView; the
        // description string names the field in that error.
        target.lstOrder = Utils.findRequiredViewAsType(source, R.id.lstOrder, "field 'lstOrder'", ListView.class);
        view = Utils.findRequiredView(source, R.id.txt_for_pay_order, "field 'txtForPayOrder' and method 'viewOnClicked'");
        target.txtForPayOrder = Utils.castView(view, R.id.txt_for_pay_order, "field 'txtForPayOrder'", TextView.class);
        // Kept so unbind can clear this listener; all three buttons call the same viewOnClicked,
        // passing the clicked view as argument.
        view2131297403 = view;
        // DebouncingOnClickListener filters rapid repeat taps before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_for_cancel_order, "field 'txtForCancelOrder' and method 'viewOnClicked'");
        target.txtForCancelOrder = Utils.castView(view, R.id.txt_for_cancel_order, "field 'txtForCancelOrder'", TextView.class);
        view2131297385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_for_contact_buyer, "field 'txtForContactBuyer' and method 'viewOnClicked'");
        target.txtForContactBuyer = Utils.castView(view, R.id.txt_for_contact_buyer, "field 'txtForContactBuyer'", TextView.class);
        view2131297392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind call fails here instead of working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lstOrder = null;
        target.txtForPayOrder = null;
        target.txtForCancelOrder = null;
        target.txtForContactBuyer = null;

        // Listeners are removed because each captures target; leaving them would keep the activity
        // reachable from its views.
        view2131297403.setOnClickListener(null);
        view2131297403 = null;
        view2131297385.setOnClickListener(null);
        view2131297385 = null;
        view2131297392.setOnClickListener(null);
        view2131297392 = null;
    }
}
