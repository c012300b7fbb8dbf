package com.live.ncp.fragment.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list and its refresh layout of MsgInformationFragment (its @BindView fields).
 */
public class MsgInformationFragment_ViewBinding implements Unbinder {
  private MsgInformationFragment target;

  @UiThread
  public MsgInformationFragment_ViewBinding(MsgInformationFragment target, View source) {
    this.target = target;

    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst = null;
    target.refreshLayout = null;
  }
}
