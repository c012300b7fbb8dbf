/*
 * Binds the business scope screen's grid. The constructor finds the required grid view under the
 * given root and assigns it to the activity's gv field. unbind clears that field and throws if
 * called a second time.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class UserBusinessScopeActivity_ViewBinding implements Unbinder {
  private UserBusinessScopeActivity target;

  @UiThread
  public UserBusinessScopeActivity_ViewBinding(UserBusinessScopeActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBusinessScopeActivity_ViewBinding(UserBusinessScopeActivity target, View source) {
    this.target = target;

    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBusinessScopeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
  }
}
