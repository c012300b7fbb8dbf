package com.live.ncp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

/**
 * Binds the views of AttentionFragment, written from its @BindView fields (no annotation processor runs).
 * unbind may run only once.
 */
public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  @UiThread
  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lst = null;
  }
}
