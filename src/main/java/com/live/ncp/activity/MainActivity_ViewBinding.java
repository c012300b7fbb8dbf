/*
 * Binds MainActivity's viewPager field to the view with id container and clears it again on
 * unbind. The single-argument constructor searches the activity's decor view. A missing or
 * mistyped view makes findRequiredViewAsType throw, and a second unbind call throws
 * IllegalStateException because target is already null.
 */
package com.live.ncp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.tablayout.ControlScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ControlScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
