package com.live.ncp.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.Toolbar;
import com.live.ncp.controls.view.squarefragmenttab.SquareTabPageIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

/**
 * Binds the views of HotpotFragment, written from its @BindView fields (no annotation processor runs).
 * unbind may run only once.
 */
public class HotpotFragment_ViewBinding implements Unbinder {
  private HotpotFragment target;

  @UiThread
  public HotpotFragment_ViewBinding(HotpotFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SquareTabPageIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotpotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.toolbar = null;
  }
}
