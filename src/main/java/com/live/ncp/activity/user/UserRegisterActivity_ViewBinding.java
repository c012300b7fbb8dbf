/*
 * Wires UserRegisterActivity's views and clicks in ButterKnife's binding form. The constructor
 * looks up each required view by id, stores it in the activity's fields and attaches
 * DebouncingOnClickListener instances, which drop rapid repeat clicks, that forward to
 * onViewClicked or onPasswordViewClicked. Views that only carry a click, the container row and
 * tvTel, are kept only in this object's fields. unbind reverses all of this, clearing the activity
 * fields and detaching every listener, and can succeed only once.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private UserRegisterActivity target;

  /**
   * Every view that received a listener is kept here, so unbind can detach it even after the
   * activity's fields are cleared.
   */
  private View txtGetCodeView;
  private View imgAgreementView;
  private View txtAgreementDescView;
  private View viewRegisterProtocalView;
  private View btnRegisterView;
  private View imgForShowPasswordView;
  private View imgForShowReinputPasswordView;
  private View llRememberPasswordContainerView;
  private View tvTelView;

  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    // Searches from the window's decor view, so the content view must already be set; a required
    // view that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and gets a listener.
    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.editVerifiedCode = Utils.findRequiredViewAsType(source, R.id.edit_verified_code, "field 'editVerifiedCode'", EditText.class);
    // findRequiredView and castView are separate steps because the same view also gets a listener;
    // the description text names the field and method in the error if the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'txtGetCode' and method 'onViewClicked'");
    target.txtGetCode = Utils.castView(view, R.id.txt_get_code, "field 'txtGetCode'", TextView.class);
    txtGetCodeView = view;
    // Forwards the clicked view so the switch on getId in onViewClicked picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtReinputPassword = Utils.findRequiredViewAsType(source, R.id.edt_reinput_password, "field 'edtReinputPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_agreement, "field 'imgAgreement' and method 'onViewClicked'");
    target.imgAgreement = Utils.castView(view, R.id.img_agreement, "field 'imgAgreement'", ImageView.class);
    imgAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_agreement_desc, "field 'txtAgreementDesc' and method 'onViewClicked'");
    target.txtAgreementDesc = Utils.castView(view, R.id.txt_agreement_desc, "field 'txtAgreementDesc'", TextView.class);
    txtAgreementDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_register_protocal, "field 'viewRegisterProtocal' and method 'onViewClicked'");
    target.viewRegisterProtocal = Utils.castView(view, R.id.view_register_protocal, "field 'viewRegisterProtocal'", TextView.class);
    viewRegisterProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtForDigestInfo = Utils.findRequiredViewAsType(source, R.id.txt_for_digest_info, "field 'txtForDigestInfo'", TextView.class);
    // The two eye icons go to onPasswordViewClicked instead of onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_for_show_password, "field 'imgForShowPassword' and method 'onPasswordViewClicked'");
    target.imgForShowPassword = Utils.castView(view, R.id.img_for_show_password, "field 'imgForShowPassword'", ImageView.class);
    imgForShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_for_show_reinput_password, "field 'imgForShowReinputPassword' and method 'onPasswordViewClicked'");
    target.imgForShowReinputPassword = Utils.castView(view, R.id.img_for_show_reinput_password, "field 'imgForShowReinputPassword'", ImageView.class);
    imgForShowReinputPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordViewClicked(p0);
      }
    });
    // The container row has no activity field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_remember_password_container, "method 'onViewClicked'");
    llRememberPasswordContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTel, "method 'onViewClicked'");
    tvTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the statements below can still reach the activity after this.target is
    // cleared.
    UserRegisterActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is what makes GetVerifiedCodeRunnable stop at its null check on
    // txtGetCode.
    target.edtPhone = null;
    target.editVerifiedCode = null;
    target.txtGetCode = null;
    target.edtPassword = null;
    target.edtReinputPassword = null;
    target.imgAgreement = null;
    target.txtAgreementDesc = null;
    target.viewRegisterProtocal = null;
    target.btnRegister = null;
    target.txtForDigestInfo = null;
    target.imgForShowPassword = null;
    target.imgForShowReinputPassword = null;

    // Detaches each listener, so the views no longer hold the activity through the anonymous
    // listener classes.
    txtGetCodeView.setOnClickListener(null);
    txtGetCodeView = null;
    imgAgreementView.setOnClickListener(null);
    imgAgreementView = null;
    txtAgreementDescView.setOnClickListener(null);
    txtAgreementDescView = null;
    viewRegisterProtocalView.setOnClickListener(null);
    viewRegisterProtocalView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    imgForShowPasswordView.setOnClickListener(null);
    imgForShowPasswordView = null;
    imgForShowReinputPasswordView.setOnClickListener(null);
    imgForShowReinputPasswordView = null;
    llRememberPasswordContainerView.setOnClickListener(null);
    llRememberPasswordContainerView = null;
    tvTelView.setOnClickListener(null);
    tvTelView = null;
  }
}
