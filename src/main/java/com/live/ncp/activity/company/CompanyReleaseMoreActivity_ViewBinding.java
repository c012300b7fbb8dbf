/*
 * Finds the refresh layout and release list of CompanyReleaseMoreActivity by id, checks their
 * types and assigns them to its fields. unbind clears those fields and may run only once.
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

public class CompanyReleaseMoreActivity_ViewBinding implements Unbinder {
  private CompanyReleaseMoreActivity target;

  @UiThread
  public CompanyReleaseMoreActivity_ViewBinding(CompanyReleaseMoreActivity target) {
    // Uses the window decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyReleaseMoreActivity_ViewBinding(CompanyReleaseMoreActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lstRelease = Utils.findRequiredViewAsType(source, R.id.lstRelease, "field 'lstRelease'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyReleaseMoreActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lstRelease = null;
  }
}
