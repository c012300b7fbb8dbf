/*
 * Binds a MallFragment to its inflated layout. The constructor looks up eleven views by resource
 * id and stores each in a field of the fragment. Only the cart container also gets a click
 * listener, which forwards to the fragment's onViewClicked, so only that view is kept here. unbind
 * nulls the fragment's fields and detaches the cart listener, and it may run only once.
 */
package com.live.ncp.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ExpandGridView;
import com.live.ncp.controls.wiget.CustomeizedGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MallFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MallFragment target;

  /**
   * Cart container held apart from target.rlCart so its listener can still be removed after the
   * fragment's fields are nulled.
   */
  private View rlCartView;

  /**
   * Every lookup is a required one, so a layout missing any of these ids, or holding a view of
   * another class under one, throws here with the quoted field name in the message instead of
   * leaving a null field.
   */
  @UiThread
  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.edtTitleSearch = Utils.findRequiredViewAsType(source, R.id.edtTitleSearch, "field 'edtTitleSearch'", TextView.class);
    target.lstHomeProducts = Utils.findRequiredViewAsType(source, R.id.lst_home_products, "field 'lstHomeProducts'", ExpandGridView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'toolbar'", Toolbar.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    // The cart view is found once and then cast, because the same instance serves the field, the
    // kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.rl_cart, "field 'rlCart' and method 'onViewClicked'");
    target.rlCart = Utils.castView(view, R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
    rlCartView = view;
    // The debouncing listener drops further clicks that arrive before its reset runs, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tvCartNum, "field 'tvCartNum'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", CustomeizedGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // btnGoTop is stored as a plain View, so no type check is applied to it.
    target.btnGoTop = Utils.findRequiredView(source, R.id.btn_gotop, "field 'btnGoTop'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.content_for_pull_to_refresh, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    // Clearing this.target before the field writes makes a repeat call throw rather than touch an
    // already detached fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.edtTitleSearch = null;
    target.lstHomeProducts = null;
    target.toolbar = null;
    target.imgSearch = null;
    target.rlCart = null;
    target.tvCartNum = null;
    target.gridView = null;
    target.refreshLayout = null;
    target.btnGoTop = null;
    target.scrollView = null;

    // Removing the listener drops the inner class's reference to the fragment, so the view no
    // longer keeps it alive or calls into it.
    rlCartView.setOnClickListener(null);
    rlCartView = null;
  }
}
