/*
 * Connects UserMemberActivity to its layout. The constructor looks up each view the activity needs
 * by id, stores it in the matching activity field, and attaches click listeners that forward to
 * onContainerClicked. unbind reverses this: it clears the activity's fields and removes each
 * listener, so the views no longer call back into the activity. Required lookups throw if a view
 * is absent, and a second unbind throws as well.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class UserMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private UserMemberActivity target;

  /**
   * Each of these fields keeps one view that was given a click listener, so unbind can detach it;
   * views bound without a listener are not kept here.
   */
  private View view2131296863;

  private View view2131296831;

  private View view2131297394;

  private View view2131296804;

  private View view2131297414;

  private View view2131296787;

  private View view2131297407;

  /**
   * Uses the window's decor view as the search root, so every bound id must be somewhere in the
   * activity's window.
   */
  @UiThread
  public UserMemberActivity_ViewBinding(UserMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMemberActivity_ViewBinding(final UserMemberActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. The view is first found untyped, cast into the
    // activity field when there is one, saved for unbind, and then given a listener.
    View view;
    target.txtForVipMemberCode = Utils.findRequiredViewAsType(source, R.id.txt_for_vip_member_code, "field 'txtForVipMemberCode'", TextView.class);
    target.txtForDiamondMemberCode = Utils.findRequiredViewAsType(source, R.id.txt_for_diamond_member_code, "field 'txtForDiamondMemberCode'", TextView.class);
    target.txtForAgentMemberCode = Utils.findRequiredViewAsType(source, R.id.txt_for_agent_member_code, "field 'txtForAgentMemberCode'", TextView.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    // The description strings name the field and method, so a missing id gives a failure message
    // that points to the binding that broke.
    view = Utils.findRequiredView(source, R.id.ll_no_vip_member_container, "field 'llNoVipMemberContainer' and method 'onContainerClicked'");
    target.llNoVipMemberContainer = Utils.castView(view, R.id.ll_no_vip_member_container, "field 'llNoVipMemberContainer'", LinearLayout.class);
    view2131296831 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks and then passes the view through,
    // so onContainerClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_member_container, "field 'llVipMemberContainer' and method 'onContainerClicked'");
    target.llVipMemberContainer = Utils.castView(view, R.id.ll_vip_member_container, "field 'llVipMemberContainer'", LinearLayout.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClicked(p0);
      }
    });
    target.llVipMemberPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_vip_member_privilege, "field 'llVipMemberPrivilege'", LinearLayout.class);
    target.llVipInner = Utils.findRequiredViewAsType(source, R.id.ll_vip_inner, "field 'llVipInner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_diamond_container, "field 'llDiamondContainer' and method 'onContainerClicked'");
    target.llDiamondContainer = Utils.castView(view, R.id.ll_diamond_container, "field 'llDiamondContainer'", LinearLayout.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClicked(p0);
      }
    });
    target.llNoDiamondMemberContainer = Utils.findRequiredViewAsType(source, R.id.ll_no_diamond_member_container, "field 'llNoDiamondMemberContainer'", LinearLayout.class);
    target.llDiamondMemberContainer = Utils.findRequiredViewAsType(source, R.id.ll_diamond_member_container, "field 'llDiamondMemberContainer'", LinearLayout.class);
    target.llDiamondMemberPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_diamond_member_privilege, "field 'llDiamondMemberPrivilege'", LinearLayout.class);
    target.llDiamondInner = Utils.findRequiredViewAsType(source, R.id.ll_diamond_inner, "field 'llDiamondInner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_area_agent_container, "field 'llAreaAgentContainer' and method 'onContainerClicked'");
    target.llAreaAgentContainer = Utils.castView(view, R.id.ll_area_agent_container, "field 'llAreaAgentContainer'", LinearLayout.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClicked(p0);
      }
    });
    target.llNoRegionalAgentMemberContainer = Utils.findRequiredViewAsType(source, R.id.ll_no_regional_agent_member_container, "field 'llNoRegionalAgentMemberContainer'", LinearLayout.class);
    target.llRegionalAgentMemberContainer = Utils.findRequiredViewAsType(source, R.id.ll_regional_agent_member_container, "field 'llRegionalAgentMemberContainer'", LinearLayout.class);
    target.llRegionalAgentMemberPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_regional_agent_member_privilege, "field 'llRegionalAgentMemberPrivilege'", LinearLayout.class);
    target.llAreaAgentInner = Utils.findRequiredViewAsType(source, R.id.ll_area_agent_inner, "field 'llAreaAgentInner'", LinearLayout.class);
    target.txtForVipOverdueTime = Utils.findRequiredViewAsType(source, R.id.txt_for_vip_overdue_time, "field 'txtForVipOverdueTime'", TextView.class);
    target.txtForDiamondOverdueTime = Utils.findRequiredViewAsType(source, R.id.txt_for_diamond_overdue_time, "field 'txtForDiamondOverdueTime'", TextView.class);
    target.txtForAgentOverdueTime = Utils.findRequiredViewAsType(source, R.id.txt_for_agent_overdue_time, "field 'txtForAgentOverdueTime'", TextView.class);
    // The three copy buttons have no field in the activity. They are looked up only to attach
    // listeners and are kept solely in the view fields here.
    view = Utils.findRequiredView(source, R.id.txt_for_vip_code_copy, "method 'onContainerClicked'");
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_for_diamond_code_copy, "method 'onContainerClicked'");
    view2131297394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_for_regional_agent_code_copy, "method 'onContainerClicked'");
    view2131297407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMemberActivity target = this.target;
    // Calling unbind a second time fails here rather than touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the null check above catches any later
    // call.
    this.target = null;

    // Nulling these drops the activity's references to its views; after this point,
    // displayVipControlsByType or the copy handlers would find null fields.
    target.txtForVipMemberCode = null;
    target.txtForDiamondMemberCode = null;
    target.txtForAgentMemberCode = null;
    target.llVip = null;
    target.llNoVipMemberContainer = null;
    target.llVipMemberContainer = null;
    target.llVipMemberPrivilege = null;
    target.llVipInner = null;
    target.llDiamondContainer = null;
    target.llNoDiamondMemberContainer = null;
    target.llDiamondMemberContainer = null;
    target.llDiamondMemberPrivilege = null;
    target.llDiamondInner = null;
    target.llAreaAgentContainer = null;
    target.llNoRegionalAgentMemberContainer = null;
    target.llRegionalAgentMemberContainer = null;
    target.llRegionalAgentMemberPrivilege = null;
    target.llAreaAgentInner = null;
    target.txtForVipOverdueTime = null;
    target.txtForDiamondOverdueTime = null;
    target.txtForAgentOverdueTime = null;

    // Each listener is removed before its reference is dropped, because the listeners hold the
    // activity and would otherwise keep it reachable from the views.
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
  }
}
