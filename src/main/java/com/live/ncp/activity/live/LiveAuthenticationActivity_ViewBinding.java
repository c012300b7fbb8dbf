/*
 * Butter Knife binding that fills the activity's three annotated view fields from a view tree and
 * clears them again on unbind. Both constructors resolve every field at once, so the layout must
 * be set before binding.
 */
package com.live.ncp.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class LiveAuthenticationActivity_ViewBinding implements Unbinder {
  private LiveAuthenticationActivity target;

  @UiThread
  public LiveAuthenticationActivity_ViewBinding(LiveAuthenticationActivity target) {
    // The window's decor view is used as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveAuthenticationActivity_ViewBinding(LiveAuthenticationActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the expected type. The quoted field name
    // appears in that error.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtNum = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edtNum'", EditText.class);
    target.txtAuthentication = Utils.findRequiredViewAsType(source, R.id.txt_authentication, "field 'txtAuthentication'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAuthenticationActivity target = this.target;
    // Because target is nulled below, a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtNum = null;
    target.txtAuthentication = null;
  }
}
