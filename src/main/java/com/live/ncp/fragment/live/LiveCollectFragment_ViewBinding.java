package com.live.ncp.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Written this session: the LiveCollectFragment fields ButterKnife binds (its generated binding was missing).
 */
public class LiveCollectFragment_ViewBinding implements Unbinder {
  private LiveCollectFragment target;

  @UiThread
  public LiveCollectFragment_ViewBinding(LiveCollectFragment target, View source) {
    this.target = target;

    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
    target.refreshLayout = null;
  }
}
