/*
 * Finds each view the activity needs by id inside a root view and stores it in the activity's
 * fields. It also attaches click listeners that route taps on the OK and get-code views to
 * onViewClicked. unbind clears those fields and detaches the listeners, and it may be called only
 * once.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class UserForgetPasswordActivity_ViewBinding implements Unbinder {
  private UserForgetPasswordActivity target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View btnOkView;
  private View txtGetCodeView;

  @UiThread
  public UserForgetPasswordActivity_ViewBinding(UserForgetPasswordActivity target) {
    // Uses the window's decor view as the search root, so it covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserForgetPasswordActivity_ViewBinding(final UserForgetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Butterknife's required lookup fails with the given description if the id is missing or the
    // view has another type.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtVerifiedCode = Utils.findRequiredViewAsType(source, R.id.edt_verified_code, "field 'edtVerifiedCode'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.edtPwd2 = Utils.findRequiredViewAsType(source, R.id.edt_pwd2, "field 'edtPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    // The debouncing listener ignores a click that comes right after another one, which stops
    // double submits or double code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'txtGetCode' and method 'onViewClicked'");
    target.txtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'txtGetCode'", TextView.class);
    txtGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSee = Utils.findRequiredViewAsType(source, R.id.cb_see, "field 'cbSee'", CheckBox.class);
    target.cbSee2 = Utils.findRequiredViewAsType(source, R.id.cb_see2, "field 'cbSee2'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserForgetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the countdown runnable checks to stop updating the button.
    target.edtPhone = null;
    target.edtVerifiedCode = null;
    target.edtPwd = null;
    target.edtPwd2 = null;
    target.btnOk = null;
    target.txtGetCode = null;
    target.cbSee = null;
    target.cbSee2 = null;

    // Removing the listeners keeps the views from calling back into the activity after unbinding.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    txtGetCodeView.setOnClickListener(null);
    txtGetCodeView = null;
  }
}
