// In the form ButterKnife 8.8.1 generates (no annotation processor runs in this build).
package com.live.ncp.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMallFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a repeated unbind be caught and refused.
   */
  private SearchMallFragment target;

  /**
   * Finds refreshLayout and lst by id under source and writes them into the fragment; an absent id
   * or a view of another class makes ButterKnife throw IllegalStateException with the quoted field
   * name, so both must be present.
   */
  @UiThread
  public SearchMallFragment_ViewBinding(final SearchMallFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lst = null;
  }
}
