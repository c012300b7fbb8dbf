// In the form ButterKnife 8.8.1 generates (no annotation processor runs in this build): binds the @BindView fields.
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.live.ncp.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserReleaseActivity_ViewBinding implements Unbinder {
  private UserReleaseActivity target;

  @UiThread
  public UserReleaseActivity_ViewBinding(UserReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReleaseActivity_ViewBinding(UserReleaseActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;
  }
}
