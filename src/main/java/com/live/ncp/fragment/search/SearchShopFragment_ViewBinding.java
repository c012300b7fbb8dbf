package com.live.ncp.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SearchShopFragment's layout views into its fields, as ButterKnife's processor would (written this
 * session: the first commit has no binding for it); unbind() may run only once.
 */
public class SearchShopFragment_ViewBinding implements Unbinder {
  private SearchShopFragment target;

  @UiThread
  public SearchShopFragment_ViewBinding(SearchShopFragment target, View source) {
    this.target = target;

    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst = null;
    target.refreshLayout = null;
  }
}
