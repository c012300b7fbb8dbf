/*
 * Assigns the six view fields of BuyVipMemberActivity from views found by id under a root view,
 * and nulls them all on unbind.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class BuyVipMemberActivity_ViewBinding implements Unbinder {
  private BuyVipMemberActivity target;

  @UiThread
  public BuyVipMemberActivity_ViewBinding(BuyVipMemberActivity target) {
    // With no root given, the activity window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipMemberActivity_ViewBinding(BuyVipMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view is not the
    // expected class. The description string names the field in that error.
    target.txtForBuyTypeTitle = Utils.findRequiredViewAsType(source, R.id.txt_for_buy_type_title, "field 'txtForBuyTypeTitle'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.txtBuyVIPMember = Utils.findRequiredViewAsType(source, R.id.btn_for_buy_vip_member, "field 'txtBuyVIPMember'", TextView.class);
    target.llForVipMemberDesc = Utils.findRequiredViewAsType(source, R.id.ll_for_vip_member_desc, "field 'llForVipMemberDesc'", LinearLayout.class);
    target.llForDiamondMemberDesc = Utils.findRequiredViewAsType(source, R.id.ll_for_diamond_member_desc, "field 'llForDiamondMemberDesc'", LinearLayout.class);
    target.llForRegionalAgentMemberDesc = Utils.findRequiredViewAsType(source, R.id.ll_for_regional_agent_member_desc, "field 'llForRegionalAgentMemberDesc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipMemberActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbind.
    target.txtForBuyTypeTitle = null;
    target.gridView = null;
    target.txtBuyVIPMember = null;
    target.llForVipMemberDesc = null;
    target.llForDiamondMemberDesc = null;
    target.llForRegionalAgentMemberDesc = null;
  }
}
