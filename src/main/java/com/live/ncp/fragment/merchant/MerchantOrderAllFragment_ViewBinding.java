// In the form ButterKnife 8.8.1 generates (no annotation processor runs in this build).
package com.live.ncp.fragment.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MerchantOrderAllFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; nulling it there is what makes a second unbind detectable.
   */
  private MerchantOrderAllFragment target;

  /**
   * Finds lstOrder and refreshLayout by id under source and stores them in the fragment's fields;
   * a missing id or a view of the wrong class makes ButterKnife throw IllegalStateException
   * quoting the field, failing at bind time instead of later in the fragment.
   */
  @UiThread
  public MerchantOrderAllFragment_ViewBinding(final MerchantOrderAllFragment target, View source) {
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
