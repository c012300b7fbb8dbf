package com.live.ncp.fragment.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the order list and its refresh container (missing from the first commit: written from the
 * fragment's @BindView fields).
 */
public class MerchantOrderAllFragment_ViewBinding implements Unbinder {
  private MerchantOrderAllFragment target;

  @UiThread
  public MerchantOrderAllFragment_ViewBinding(MerchantOrderAllFragment target, View source) {
    this.target = target;

    target.lstOrder = Utils.findRequiredViewAsType(source, R.id.lstOrder, "field 'lstOrder'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantOrderAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstOrder = null;
    target.refreshLayout = null;
  }
}
