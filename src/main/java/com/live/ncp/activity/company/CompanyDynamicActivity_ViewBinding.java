/*
 * Finds the refresh layout and list view of CompanyDynamicActivity by id, checks their types and
 * assigns them to its fields. unbind clears those fields and may run only once.
 */
package com.live.ncp.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyDynamicActivity_ViewBinding implements Unbinder {
  private CompanyDynamicActivity target;

  @UiThread
  public CompanyDynamicActivity_ViewBinding(CompanyDynamicActivity target) {
    // Searches the activity's window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDynamicActivity_ViewBinding(CompanyDynamicActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lstDynamic = Utils.findRequiredViewAsType(source, R.id.lstDynamic, "field 'lstDynamic'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyDynamicActivity target = this.target;
    // A repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lstDynamic = null;
  }
}
