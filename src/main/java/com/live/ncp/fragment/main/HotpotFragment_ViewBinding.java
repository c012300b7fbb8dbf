// In the form ButterKnife 8.8.1 generates (no annotation processor runs in this build).
package com.live.ncp.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.live.ncp.R;
import com.live.ncp.controls.view.squarefragmenttab.SquareTabPageIndicator;

public class HotpotFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the fields have already been
   * cleared.
   */
  private HotpotFragment target;

  /**
   * Looks up the tab indicator and toolbar by id under source and assigns them to the fragment; if
   * either id is absent or the view has another class, ButterKnife throws IllegalStateException
   * with the quoted field name, so the layout needs both views.
   */
  @UiThread
  public HotpotFragment_ViewBinding(final HotpotFragment target, View source) {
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
