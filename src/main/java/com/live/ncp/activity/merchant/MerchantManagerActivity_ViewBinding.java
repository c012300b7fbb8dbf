package com.live.ncp.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.UnreadMsgView;

public class MerchantManagerActivity_ViewBinding implements Unbinder {
  private MerchantManagerActivity target;

  private View view2131296773;

  private View view2131296778;

  @UiThread
  public MerchantManagerActivity_ViewBinding(MerchantManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantManagerActivity_ViewBinding(final MerchantManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llOrderManager, "field 'llOrderManager' and method 'onViewClicked'");
    target.llOrderManager = Utils.castView(view, R.id.llOrderManager, "field 'llOrderManager'", LinearLayout.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGoodsManager, "field 'llGoodsManager' and method 'onViewClicked'");
    target.llGoodsManager = Utils.castView(view, R.id.llGoodsManager, "field 'llGoodsManager'", LinearLayout.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStatusTip = Utils.findRequiredViewAsType(source, R.id.tvStatusTip, "field 'tvStatusTip'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.umvMsgMerchant = Utils.findRequiredViewAsType(source, R.id.umvMsgMerchant, "field 'umvMsgMerchant'", UnreadMsgView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOrderManager = null;
    target.llGoodsManager = null;
    target.img = null;
    target.tvName = null;
    target.tvStatusTip = null;
    target.tvStatus = null;
    target.umvMsgMerchant = null;

    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
