/*
 * Binds OrderCartActivity's view fields by id and sends clicks on the pay button to onViewClicked
 * through a debouncing listener. Every lookup is required, so a missing view or one of the wrong
 * type fails during binding. unbind undoes this: it nulls the fields and detaches the click
 * listener, and it throws if called a second time.
 */
package com.live.ncp.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderCartActivity_ViewBinding implements Unbinder {
  private OrderCartActivity target;

  private View tvPayView;

  @UiThread
  public OrderCartActivity_ViewBinding(OrderCartActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCartActivity_ViewBinding(final OrderCartActivity target, View source) {
    this.target = target;

    target.lstCart = Utils.findRequiredViewAsType(source, R.id.lstCart, "field 'lstCart'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cbAll, "field 'cbAll'", CheckBox.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'tvEmpty'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvPay, "method 'onViewClicked'");
    tvPayView = view;
    // Debouncing drops rapid repeated taps, so one tap on pay runs checkout once.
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
    OrderCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call fails the check above.
    this.target = null;

    target.lstCart = null;
    target.refreshLayout = null;
    target.tvTotalPrice = null;
    target.cbAll = null;
    target.tvEmpty = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
