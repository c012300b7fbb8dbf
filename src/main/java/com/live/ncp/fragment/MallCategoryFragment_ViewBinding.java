// In the form ButterKnife 8.8.1 generates (no annotation processor runs in this build).
package com.live.ncp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Connects MallCategoryFragment's gv and refreshLayout to views in its layout and drops both
 * references in unbind.
 */
public class MallCategoryFragment_ViewBinding implements Unbinder {
  private MallCategoryFragment target;

  @UiThread
  public MallCategoryFragment_ViewBinding(final MallCategoryFragment target, View source) {
    this.target = target;

    // The cast to GridView is checked: if R.id.gv names another widget type, or is missing, the
    // lookup throws instead of returning null.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw rather than silently doing
    // nothing.
    this.target = null;

    target.gv = null;
    target.refreshLayout = null;
  }
}
