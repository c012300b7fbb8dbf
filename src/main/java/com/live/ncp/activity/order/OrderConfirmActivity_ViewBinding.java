/*
 * Connects the annotated fields and click handlers of OrderConfirmActivity: it looks up the total
 * label, the buy button and the order list, and sends clicks on the buy button and the address row
 * to onViewClicked. unbind undoes the field assignments and detaches the listeners.
 */
package com.live.ncp.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ExpandListView;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  private View txtBuyView;
  private View rlAddressView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_buy, "field 'txtBuy' and method 'onViewClicked'");
    target.txtBuy = Utils.castView(view, R.id.txt_buy, "field 'txtBuy'", TextView.class);
    txtBuyView = view;
    // A debouncing listener ignores rapid repeated clicks, so a double tap cannot submit the order
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lstOrder = Utils.findRequiredViewAsType(source, R.id.lstOrder, "field 'lstOrder'", ExpandListView.class);
    // The address row has a click handler only and no field.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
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
    OrderConfirmActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalPrice = null;
    target.txtBuy = null;
    target.lstOrder = null;

    // Detaching the listeners drops their references to the activity.
    txtBuyView.setOnClickListener(null);
    txtBuyView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
  }
}
