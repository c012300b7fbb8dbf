/*
 * Binds AuthRealActivity's six views to its fields by id: the two text fields, the start button,
 * the two image choosers and the protocol checkbox. unbind clears them again. It attaches no
 * listeners, because the activity wires its own clicks in initComponents.
 */
package com.live.ncp.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ImgChooserView;

public class AuthRealActivity_ViewBinding implements Unbinder {
  private AuthRealActivity target;

  @UiThread
  public AuthRealActivity_ViewBinding(AuthRealActivity target) {
    // Searches from the window's decor view, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthRealActivity_ViewBinding(AuthRealActivity target, View source) {
    this.target = target;

    target.edtAuthUsername = Utils.findRequiredViewAsType(source, R.id.edt_auth_username, "field 'edtAuthUsername'", EditText.class);
    target.edtAuthUserCardNo = Utils.findRequiredViewAsType(source, R.id.edt_user_auth_cardno, "field 'edtAuthUserCardNo'", EditText.class);
    target.txtStartPersonalAuth = Utils.findRequiredViewAsType(source, R.id.btn_start_personal_auth, "field 'txtStartPersonalAuth'", TextView.class);
    // Layout id imgChooserShow1 becomes the front chooser and imgChooserShow2 the back one;
    // swapping them in the layout swaps which photo is treated as the front.
    target.imgChooserFront = Utils.findRequiredViewAsType(source, R.id.imgChooserShow1, "field 'imgChooserFront'", ImgChooserView.class);
    target.imgChooserBack = Utils.findRequiredViewAsType(source, R.id.imgChooserShow2, "field 'imgChooserBack'", ImgChooserView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthRealActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of nulling the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAuthUsername = null;
    target.edtAuthUserCardNo = null;
    target.txtStartPersonalAuth = null;
    target.imgChooserFront = null;
    target.imgChooserBack = null;
    target.cbProtocol = null;
  }
}
