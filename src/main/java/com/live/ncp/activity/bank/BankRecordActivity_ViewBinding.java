// In the form ButterKnife 8.8.1 generates (no annotation processor runs in this build).
package com.live.ncp.activity.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills BankRecordActivity's refreshLayout and lst fields from the activity's views and releases
 * both on unbind.
 */
public class BankRecordActivity_ViewBinding implements Unbinder {
  private BankRecordActivity target;

  @UiThread
  public BankRecordActivity_ViewBinding(BankRecordActivity target) {
    // The source is the decor view of the window, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankRecordActivity_ViewBinding(final BankRecordActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredViewAsType throws IllegalStateException naming field lst if R.id.lst is absent
    // or not a ListView.
    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankRecordActivity target = this.target;
    // Unbinding a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lst = null;
  }
}
