// In the form ButterKnife 8.8.1 generates (no annotation processor runs in this build).
package com.live.ncp.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderAllFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to refuse a second release.
   */
  private OrderAllFragment target;

  /**
   * Looks up lstOrder and refreshLayout by id under source and writes them into the fragment; an
   * absent id or a view of another class makes ButterKnife throw IllegalStateException with the
   * quoted field name, so both views must be in the layout.
   */
  @UiThread
  public OrderAllFragment_ViewBinding(final OrderAllFragment target, View source) {
    this.target = target;

    target.lstOrder = Utils.findRequiredViewAsType(source, R.id.lstOrder, "field 'lstOrder'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstOrder = null;
    target.refreshLayout = null;
  }
}
