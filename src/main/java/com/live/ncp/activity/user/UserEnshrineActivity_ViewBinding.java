/*
 * Binds the collections screen's tab indicator. The constructor finds the required indicator view
 * under the given root and casts it into the activity's indicator field, failing if the view is
 * absent or of another type. unbind clears the field and throws on a second call.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.squarefragmenttab.SquareTabPageIndicator;

public class UserEnshrineActivity_ViewBinding implements Unbinder {
  private UserEnshrineActivity target;

  @UiThread
  public UserEnshrineActivity_ViewBinding(UserEnshrineActivity target) {
    // Uses the decor view as root, so this must run after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEnshrineActivity_ViewBinding(UserEnshrineActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SquareTabPageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEnshrineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
  }
}
