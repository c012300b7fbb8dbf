/*
 * Binds a MineFragment to its inflated layout. The constructor stores ten views into fields of the
 * fragment and attaches debounced click listeners to twenty-six views, each forwarding to one of
 * six fragment methods. The avatar goes to onViewClicked, and order rows go to onOrderViewClicked.
 * Tool rows go to onToolsViewClicked, and about rows go to onAboutUsViewClicked. Settings rows and
 * the logout button go to onSettingsViewClicked, and the language row goes to changeLanguage.
 * Every clickable view is also held in a private field, so unbind can null the fragment's fields
 * and then strip each listener; unbind may run only once.
 */
package com.live.ncp.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ShowUserTagView;
import com.live.ncp.controls.view.UnreadMsgView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, and that null is the guard against unbinding twice.
   */
  private MineFragment target;

  /**
   * This and the following View fields exist only so unbind can reach each view that carries a
   * listener, since most of these views have no field in the fragment.
   */
  private View personalAvatarView;

  private View btnLoginView;

  private View llOrdersView;

  private View rlDfkContainerView;

  private View rlDfhContainerView;

  private View rlDshContainerView;

  private View rlDpjContainerView;

  private View rlYtkContainerView;

  private View llToolWdzlContainerView;

  private View llToolWdscContainerView;

  private View llToolWdfbContainerView;

  private View llToolWdxxContainerView;

  private View llToolWdhyContainerView;

  private View llToolWdrzContainerView;

  private View llToolWddzContainerView;

  private View llToolWddpContainerView;

  private View llToolZhzjContainerView;

  private View llAboutFxrjContainerView;

  private View llAboutJmhzContainerView;

  private View llAboutYjfkContainerView;

  private View llAboutGywmContainerView;

  private View llSettingXgmmContainerView;

  private View llSettingQchcContainerView;

  private View llSettingJcgxContainerView;

  private View llSettingTcdlContainerView;

  private View llSettingLanguageContainerView;

  /**
   * Lookups use the required forms, so any id absent from the layout, or bound to a view of the
   * wrong class, throws during construction with the quoted field or method name in the message.
   * The constructor therefore needs the full layout, on the UI thread, before the fragment uses
   * any of these fields.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is both a fragment field and a click target, so it is found once, cast to
    // ImageView, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.personal_avatar, "field 'personalAvatar' and method 'onViewClicked'");
    target.personalAvatar = Utils.castView(view, R.id.personal_avatar, "field 'personalAvatar'", ImageView.class);
    personalAvatarView = view;
    // Each debounced listener ignores repeat clicks that arrive before its reset, so one tap
    // yields one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight views from here on have no listener, so unbind only nulls their fragment fields
    // and keeps no copy of them here.
    target.showTag = Utils.findRequiredViewAsType(source, R.id.showTag, "field 'showTag'", ShowUserTagView.class);
    target.umvDfk = Utils.findRequiredViewAsType(source, R.id.umvDfk, "field 'umvDfk'", UnreadMsgView.class);
    target.umvDfh = Utils.findRequiredViewAsType(source, R.id.umvDfh, "field 'umvDfh'", UnreadMsgView.class);
    target.umvDsh = Utils.findRequiredViewAsType(source, R.id.umvDsh, "field 'umvDsh'", UnreadMsgView.class);
    target.umvDpj = Utils.findRequiredViewAsType(source, R.id.umvDpj, "field 'umvDpj'", UnreadMsgView.class);
    target.umvYtk = Utils.findRequiredViewAsType(source, R.id.umvYtk, "field 'umvYtk'", UnreadMsgView.class);
    target.umvMsg = Utils.findRequiredViewAsType(source, R.id.umvMsg, "field 'umvMsg'", UnreadMsgView.class);
    target.umvMsgMerchant = Utils.findRequiredViewAsType(source, R.id.umvMsgMerchant, "field 'umvMsgMerchant'", UnreadMsgView.class);
    // The view with id btn_for_user_logout fills the fragment's btnLogin field and shares
    // onSettingsViewClicked with the settings rows, so that handler must tell it apart from them
    // by the clicked view it receives.
    view = Utils.findRequiredView(source, R.id.btn_for_user_logout, "field 'btnLogin' and method 'onSettingsViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_for_user_logout, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsViewClicked(p0);
      }
    });
    // From here, views are bound for clicks only, so no cast is made. The order list container and
    // the five order status rows below all call onOrderViewClicked, which gets the clicked view as
    // p0 to pick the case.
    view = Utils.findRequiredView(source, R.id.ll_orders, "method 'onOrderViewClicked'");
    llOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderViewClicked(p0);
      }
    });
    // The order status rows repeat one pattern: find the view, keep it for unbind, attach a
    // listener. A new row needs all three steps plus a matching line in unbind, or its listener
    // outlives the binding.
    view = Utils.findRequiredView(source, R.id.rl_dfk_container, "method 'onOrderViewClicked'");
    rlDfkContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dfh_container, "method 'onOrderViewClicked'");
    rlDfhContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dsh_container, "method 'onOrderViewClicked'");
    rlDshContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dpj_container, "method 'onOrderViewClicked'");
    rlDpjContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ytk_container, "method 'onOrderViewClicked'");
    rlYtkContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderViewClicked(p0);
      }
    });
    // Nine tool rows, from here through the zhzj container, all forward to onToolsViewClicked with
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_tool_wdzl_container, "method 'onToolsViewClicked'");
    llToolWdzlContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tool_wdsc_container, "method 'onToolsViewClicked'");
    llToolWdscContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tool_wdfb_container, "method 'onToolsViewClicked'");
    llToolWdfbContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tool_wdxx_container, "method 'onToolsViewClicked'");
    llToolWdxxContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tool_wdhy_container, "method 'onToolsViewClicked'");
    llToolWdhyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tool_wdrz_container, "method 'onToolsViewClicked'");
    llToolWdrzContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tool_wddz_container, "method 'onToolsViewClicked'");
    llToolWddzContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tool_wddp_container, "method 'onToolsViewClicked'");
    llToolWddpContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tool_zhzj_container, "method 'onToolsViewClicked'");
    llToolZhzjContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsViewClicked(p0);
      }
    });
    // Four about rows forward to onAboutUsViewClicked with the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_about_fxrj_container, "method 'onAboutUsViewClicked'");
    llAboutFxrjContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_jmhz_container, "method 'onAboutUsViewClicked'");
    llAboutJmhzContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_yjfk_container, "method 'onAboutUsViewClicked'");
    llAboutYjfkContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_gywm_container, "method 'onAboutUsViewClicked'");
    llAboutGywmContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsViewClicked(p0);
      }
    });
    // Four settings rows join the logout button on onSettingsViewClicked, so that method serves
    // five views in all.
    view = Utils.findRequiredView(source, R.id.ll_setting_xgmm_container, "method 'onSettingsViewClicked'");
    llSettingXgmmContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_qchc_container, "method 'onSettingsViewClicked'");
    llSettingQchcContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_jcgx_container, "method 'onSettingsViewClicked'");
    llSettingJcgxContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_tcdl_container, "method 'onSettingsViewClicked'");
    llSettingTcdlContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsViewClicked(p0);
      }
    });
    // The language row calls changeLanguage with no argument, so that method never sees which view
    // was clicked; its message names only the method because no field is bound.
    view = Utils.findRequiredView(source, R.id.ll_setting_language_container, "method 'changeLanguage'");
    llSettingLanguageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLanguage();
      }
    });
  }

  /**
   * Undoes the constructor in two phases: it nulls the fragment's view fields, then clears every
   * listener and drops the kept views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten fields the constructor assigned are nulled; the fragment's other state is left
    // alone.
    target.personalAvatar = null;
    target.showTag = null;
    target.umvDfk = null;
    target.umvDfh = null;
    target.umvDsh = null;
    target.umvDpj = null;
    target.umvYtk = null;
    target.umvMsg = null;
    target.umvMsgMerchant = null;
    target.btnLogin = null;

    // Every listener view is cleared in the constructor's order. Each setOnClickListener(null)
    // removes an inner class that holds the fragment, so a view kept alive elsewhere cannot call
    // into a detached fragment.
    personalAvatarView.setOnClickListener(null);
    personalAvatarView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    rlDfkContainerView.setOnClickListener(null);
    rlDfkContainerView = null;
    rlDfhContainerView.setOnClickListener(null);
    rlDfhContainerView = null;
    rlDshContainerView.setOnClickListener(null);
    rlDshContainerView = null;
    rlDpjContainerView.setOnClickListener(null);
    rlDpjContainerView = null;
    rlYtkContainerView.setOnClickListener(null);
    rlYtkContainerView = null;
    llToolWdzlContainerView.setOnClickListener(null);
    llToolWdzlContainerView = null;
    llToolWdscContainerView.setOnClickListener(null);
    llToolWdscContainerView = null;
    llToolWdfbContainerView.setOnClickListener(null);
    llToolWdfbContainerView = null;
    llToolWdxxContainerView.setOnClickListener(null);
    llToolWdxxContainerView = null;
    llToolWdhyContainerView.setOnClickListener(null);
    llToolWdhyContainerView = null;
    llToolWdrzContainerView.setOnClickListener(null);
    llToolWdrzContainerView = null;
    llToolWddzContainerView.setOnClickListener(null);
    llToolWddzContainerView = null;
    llToolWddpContainerView.setOnClickListener(null);
    llToolWddpContainerView = null;
    llToolZhzjContainerView.setOnClickListener(null);
    llToolZhzjContainerView = null;
    llAboutFxrjContainerView.setOnClickListener(null);
    llAboutFxrjContainerView = null;
    llAboutJmhzContainerView.setOnClickListener(null);
    llAboutJmhzContainerView = null;
    llAboutYjfkContainerView.setOnClickListener(null);
    llAboutYjfkContainerView = null;
    llAboutGywmContainerView.setOnClickListener(null);
    llAboutGywmContainerView = null;
    llSettingXgmmContainerView.setOnClickListener(null);
    llSettingXgmmContainerView = null;
    llSettingQchcContainerView.setOnClickListener(null);
    llSettingQchcContainerView = null;
    llSettingJcgxContainerView.setOnClickListener(null);
    llSettingJcgxContainerView = null;
    llSettingTcdlContainerView.setOnClickListener(null);
    llSettingTcdlContainerView = null;
    // The last of the twenty-six listener views; if a view is added to the constructor without a
    // matching pair of lines here, its listener keeps the fragment reachable.
    llSettingLanguageContainerView.setOnClickListener(null);
    llSettingLanguageContainerView = null;
  }
}
