// In the form ButterKnife 8.8.1 generates (no annotation processor runs in this build): binds the @BindView fields.
package com.live.ncp.activity.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReleaseDefSameActivity_ViewBinding implements Unbinder {
  private ReleaseDefSameActivity target;

  @UiThread
  public ReleaseDefSameActivity_ViewBinding(ReleaseDefSameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDefSameActivity_ViewBinding(ReleaseDefSameActivity target, View source) {
    this.target = target;

    target.plst = Utils.findRequiredViewAsType(source, R.id.plst, "field 'plst'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseDefSameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plst = null;
    target.refreshLayout = null;
  }
}
