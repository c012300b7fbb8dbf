/*
 * Binds the GridView with id gv into UserMemberBuyActivity when constructed, searching under the
 * activity's decor view by default. unbind clears that field and throws if called a second time.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class UserMemberBuyActivity_ViewBinding implements Unbinder {
  private UserMemberBuyActivity target;

  @UiThread
  public UserMemberBuyActivity_ViewBinding(UserMemberBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMemberBuyActivity_ViewBinding(UserMemberBuyActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with id gv.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMemberBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
  }
}
