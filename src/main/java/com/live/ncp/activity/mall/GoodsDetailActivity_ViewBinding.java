/*
 * Binds GoodsDetailActivity's views from a root view. The banner, layouts and text views are
 * looked up by resource id and stored into the activity's fields. Eight of these views get a
 * debouncing click listener that forwards each click to the activity's onViewClicked. Each
 * clickable view is also kept in its own view field, so unbind can detach its listener later.
 * unbind works once: it clears the activity's fields and the listeners, drops the references held
 * here, and throws if called a second time.
 */
package com.live.ncp.activity.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private GoodsDetailActivity target;

  private View view2131296848;

  private View view2131296786;

  private View view2131297368;

  private View view2131297366;

  private View view2131297477;

  private View view2131297370;

  private View view2131297421;

  private View view2131297376;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a Banner. The quoted
    // text only names the field in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // A view that is both a field and a click target is fetched once as a plain View. It is then
    // cast for the field and kept in view2131296848 for unbind.
    view = Utils.findRequiredView(source, R.id.ll_specification, "field 'llSpecification' and method 'onViewClicked'");
    target.llSpecification = Utils.castView(view, R.id.ll_specification, "field 'llSpecification'", LinearLayout.class);
    view2131296848 = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appraise, "field 'llAppraise' and method 'onViewClicked'");
    target.llAppraise = Utils.castView(view, R.id.ll_appraise, "field 'llAppraise'", LinearLayout.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_detailed_cart, "field 'txtCart' and method 'onViewClicked'");
    target.txtCart = Utils.castView(view, R.id.txt_detailed_cart, "field 'txtCart'", TextView.class);
    view2131297368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_detailed_buy, "field 'txtBuy' and method 'onViewClicked'");
    target.txtBuy = Utils.castView(view, R.id.txt_detailed_buy, "field 'txtBuy'", TextView.class);
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsImagesContainer = Utils.findRequiredViewAsType(source, R.id.ll_goods_detailed_images_container, "field 'llGoodsImagesContainer'", LinearLayout.class);
    // From here on the views are click targets only. The activity keeps no field for them, so the
    // reference stored here is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.txt_tel, "method 'onViewClicked'");
    view2131297477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_detailed_collect, "method 'onViewClicked'");
    view2131297370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_go, "method 'onViewClicked'");
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_detailed_share, "method 'onViewClicked'");
    view2131297376 = view;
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
    GoodsDetailActivity target = this.target;
    // Guards against a second unbind. The target is cleared just below, so a repeated call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.llSpecification = null;
    target.llAppraise = null;
    target.txtCart = null;
    target.txtBuy = null;
    target.llGoodsImagesContainer = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131297368.setOnClickListener(null);
    view2131297368 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297477.setOnClickListener(null);
    view2131297477 = null;
    view2131297370.setOnClickListener(null);
    view2131297370 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131297376.setOnClickListener(null);
    view2131297376 = null;
  }
}
