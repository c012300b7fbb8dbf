package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

/**
 * Binds the views of MineAttentionListActivity, written from its @BindView fields (no annotation processor runs).
 * unbind may run only once.
 */
public class MineAttentionListActivity_ViewBinding implements Unbinder {
  private MineAttentionListActivity target;

  @UiThread
  public MineAttentionListActivity_ViewBinding(MineAttentionListActivity target, View source) {
    this.target = target;

    target.lst = Utils.findRequiredViewAsType(source, R.id.lst_mine_attentions, "field 'lst'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAttentionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst = null;
    target.refreshLayout = null;
  }
}
