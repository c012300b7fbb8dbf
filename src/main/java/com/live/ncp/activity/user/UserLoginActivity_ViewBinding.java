/*
 * Connects UserLoginActivity's annotated fields and its click handler to views in the layout
 * through ButterKnife. The constructor looks up each view by id and assigns it to the matching
 * activity field. For the eight clickable views, it installs a DebouncingOnClickListener that
 * forwards to onViewClicked and keeps the view in its own field so unbind can remove the listener
 * later. unbind clears every field and listener and may run only once.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private UserLoginActivity target;

  /**
   * Each of the following fields holds one clickable view so that unbind can detach its listener.
   */
  private View view2131296654;

  private View view2131296839;

  private View view2131296359;

  private View view2131297398;

  private View view2131297402;

  private View view2131296637;

  private View view2131296638;

  private View view2131297277;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws an exception naming the field when the id is missing or the view has a
    // different type.
    target.imgForUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_for_user_avatar, "field 'imgForUserAvatar'", ImageView.class);
    target.edtForUserPhone = Utils.findRequiredViewAsType(source, R.id.edt_for_user_phone, "field 'edtForUserPhone'", EditText.class);
    target.edtForUserPassword = Utils.findRequiredViewAsType(source, R.id.edt_for_user_password, "field 'edtForUserPassword'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast for the field and
    // reused for the listener. The description names both so the error message covers either use.
    view = Utils.findRequiredView(source, R.id.img_for_show_password, "field 'imgForShowPassword' and method 'onViewClicked'");
    target.imgForShowPassword = Utils.castView(view, R.id.img_for_show_password, "field 'imgForShowPassword'", ImageView.class);
    view2131296654 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgForChecked = Utils.findRequiredViewAsType(source, R.id.img_for_checked, "field 'imgForChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_remember_password_container, "field 'llRememberPasswordContainer' and method 'onViewClicked'");
    target.llRememberPasswordContainer = Utils.castView(view, R.id.ll_remember_password_container, "field 'llRememberPasswordContainer'", LinearLayout.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_for_user_login, "field 'btnForUserLogin' and method 'onViewClicked'");
    target.btnForUserLogin = Utils.castView(view, R.id.btn_for_user_login, "field 'btnForUserLogin'", TextView.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_for_forget_password, "field 'txtForForgetPassword' and method 'onViewClicked'");
    target.txtForForgetPassword = Utils.castView(view, R.id.txt_for_forget_password, "field 'txtForForgetPassword'", TextView.class);
    view2131297398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_for_immediate_register, "field 'txtForImmediateRegister' and method 'onViewClicked'");
    target.txtForImmediateRegister = Utils.castView(view, R.id.txt_for_immediate_register, "field 'txtForImmediateRegister'", TextView.class);
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_for_qq_login, "field 'imgBtnForQqLogin' and method 'onViewClicked'");
    target.imgBtnForQqLogin = Utils.castView(view, R.id.img_btn_for_qq_login, "field 'imgBtnForQqLogin'", ImageView.class);
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_for_webchat_login, "field 'imgBtnForWebchatLogin' and method 'onViewClicked'");
    target.imgBtnForWebchatLogin = Utils.castView(view, R.id.img_btn_for_webchat_login, "field 'imgBtnForWebchatLogin'", ImageView.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTel has no field in the activity; it is kept only here so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.tvTel, "method 'onViewClicked'");
    view2131297277 = view;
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
    UserLoginActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views after unbinding.
    target.imgForUserAvatar = null;
    target.edtForUserPhone = null;
    target.edtForUserPassword = null;
    target.imgForShowPassword = null;
    target.imgForChecked = null;
    target.llRememberPasswordContainer = null;
    target.btnForUserLogin = null;
    target.txtForForgetPassword = null;
    target.txtForImmediateRegister = null;
    target.imgBtnForQqLogin = null;
    target.imgBtnForWebchatLogin = null;

    // Removing each listener drops the view's reference to this binding and, through it, to the
    // activity.
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131297398.setOnClickListener(null);
    view2131297398 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;
  }
}
