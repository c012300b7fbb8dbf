/*
 * Connects UserAttentionActivity's indicator and two text views to its layout, and sends taps on
 * both text views to onViewClicked through debouncing listeners. The lookups throw at bind time if
 * an id is absent or has the wrong view type. unbind clears the fields and listeners and refuses a
 * second call.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.squarefragmenttab.SquareTabPageIndicator;

public class UserAttentionActivity_ViewBinding implements Unbinder {
  private UserAttentionActivity target;

  /**
   * Kept only so unbind can remove the listener from txt_me.
   */
  private View view2131297435;

  /**
   * Kept only so unbind can remove the listener from txt_dynamic.
   */
  private View view2131297378;

  @UiThread
  public UserAttentionActivity_ViewBinding(UserAttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAttentionActivity_ViewBinding(final UserAttentionActivity target, View source) {
    this.target = target;

    View view;
    // Only the indicator and the two text views are bound here; initIndicator looks up the pager
    // separately with findViewById.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SquareTabPageIndicator.class);
    view = Utils.findRequiredView(source, R.id.txt_me, "field 'txtMe' and method 'onViewClicked'");
    target.txtMe = Utils.castView(view, R.id.txt_me, "field 'txtMe'", TextView.class);
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_dynamic, "field 'txtDynamic' and method 'onViewClicked'");
    target.txtDynamic = Utils.castView(view, R.id.txt_dynamic, "field 'txtDynamic'", TextView.class);
    view2131297378 = view;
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
    UserAttentionActivity target = this.target;
    // Throws on a repeat call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.txtMe = null;
    target.txtDynamic = null;

    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
  }
}
