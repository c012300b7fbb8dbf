/*
 * Looks up the recycler and the start button from the activity's view tree and assigns them to its
 * fields. unbind nulls them and throws if called a second time. It attaches no click listener,
 * because the activity sets its own listener on the button in initComponents.
 */
package com.live.ncp.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class AuthEnterpriseActivity_ViewBinding implements Unbinder {
  private AuthEnterpriseActivity target;

  @UiThread
  public AuthEnterpriseActivity_ViewBinding(AuthEnterpriseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthEnterpriseActivity_ViewBinding(AuthEnterpriseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.startEnterpriseAuth = Utils.findRequiredViewAsType(source, R.id.start_enterprise_auth, "field 'startEnterpriseAuth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthEnterpriseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.startEnterpriseAuth = null;
  }
}
