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

public class ReleaseDefOtherActivity_ViewBinding implements Unbinder {
  private ReleaseDefOtherActivity target;

  @UiThread
  public ReleaseDefOtherActivity_ViewBinding(ReleaseDefOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDefOtherActivity_ViewBinding(ReleaseDefOtherActivity target, View source) {
    this.target = target;

    target.plst = Utils.findRequiredViewAsType(source, R.id.plst, "field 'plst'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseDefOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plst = null;
    target.refreshLayout = null;
  }
}
