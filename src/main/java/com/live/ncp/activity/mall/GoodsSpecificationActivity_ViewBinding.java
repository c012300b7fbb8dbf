/*
 * Connects a GoodsSpecificationActivity to its layout: it looks up the grid and the cart and buy
 * text views, stores them in the activity's fields, and sends clicks on both text views to the
 * activity's onViewClicked. unbind undoes all of this, and it may be called only once.
 */
package com.live.ncp.activity.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class GoodsSpecificationActivity_ViewBinding implements Unbinder {
  private GoodsSpecificationActivity target;

  /**
   * Holds the cart view so that unbind can remove its click listener. The next field does the same
   * for the buy view.
   */
  private View view2131297368;

  private View view2131297366;

  @UiThread
  public GoodsSpecificationActivity_ViewBinding(GoodsSpecificationActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSpecificationActivity_ViewBinding(final GoodsSpecificationActivity target, View source) {
    this.target = target;

    View view;
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    // findRequiredView throws if the id is absent, and uses the description string in the error
    // message.
    view = Utils.findRequiredView(source, R.id.txt_detailed_cart, "field 'txtCart' and method 'onViewClicked'");
    target.txtCart = Utils.castView(view, R.id.txt_detailed_cart, "field 'txtCart'", TextView.class);
    view2131297368 = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_detailed_buy, "field 'txtBuy' and method 'onViewClicked'");
    target.txtBuy = Utils.castView(view, R.id.txt_detailed_buy, "field 'txtBuy'", TextView.class);
    view2131297366 = view;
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
    GoodsSpecificationActivity target = this.target;
    // Clears target before clearing the fields, so a second call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
    target.txtCart = null;
    target.txtBuy = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131297368.setOnClickListener(null);
    view2131297368 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
  }
}
