/*
 * Connects the activity's annotated view fields and its onViewClicked handler to views found under
 * a root view, and undoes this in unbind. The one-argument constructor uses the window's decor
 * view as the root. A missing view makes the lookup throw IllegalStateException naming the field
 * or method. Four clickable views are kept in fields so unbind can remove their listeners
 * afterwards.
 */
package com.live.ncp.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MerchantGoodsManagerActivity_ViewBinding implements Unbinder {
  private MerchantGoodsManagerActivity target;

  /**
   * These four views hold the click listeners; the search button has no field in the activity, so
   * its field here is the only reference to it.
   */
  private View view2131297265;

  private View view2131297232;

  private View view2131297285;

  private View view2131297462;

  @UiThread
  public MerchantGoodsManagerActivity_ViewBinding(MerchantGoodsManagerActivity target) {
    // The decor view is the whole window, so every id below must be findable anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantGoodsManagerActivity_ViewBinding(final MerchantGoodsManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_right_txt, "field 'txtTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSale, "field 'tvSale' and method 'onViewClicked'");
    target.tvSale = Utils.castView(view, R.id.tvSale, "field 'tvSale'", TextView.class);
    view2131297265 = view;
    // The debouncing listener drops a tap that arrives while a previous tap is still being
    // handled, then forwards to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDown, "field 'tvDown' and method 'onViewClicked'");
    target.tvDown = Utils.castView(view, R.id.tvDown, "field 'tvDown'", TextView.class);
    view2131297232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWait, "field 'tvWait' and method 'onViewClicked'");
    target.tvWait = Utils.castView(view, R.id.tvWait, "field 'tvWait'", TextView.class);
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.lstGoods = Utils.findRequiredViewAsType(source, R.id.lstGoods, "field 'lstGoods'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Only the click handler is bound here because the activity declares no field for txt_search.
    view = Utils.findRequiredView(source, R.id.txt_search, "method 'onViewClicked'");
    view2131297462 = view;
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
    MerchantGoodsManagerActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleBar = null;
    target.tvSale = null;
    target.tvDown = null;
    target.tvWait = null;
    target.edtSearch = null;
    target.lstGoods = null;
    target.refreshLayout = null;

    // Listeners are removed because each anonymous listener captures target, and clearing them
    // lets the views stop holding the activity.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297462.setOnClickListener(null);
    view2131297462 = null;
  }
}
