/*
 * Binds the activity's annotated view fields and click handlers from a root view, and clears them
 * again in unbind. The constructor looks up each required view by id, stores it in the matching
 * field, and gives each of the four filter tabs a debouncing listener that forwards to
 * onCategoryViewClicked. The same four views also fill categoryContainerLst. unbind nulls the
 * fields and removes those listeners, and it can run only once.
 */
package com.live.ncp.activity.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ReleaseDefCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private ReleaseDefCategoryActivity target;

  /**
   * The tab views are kept so that unbind can remove their click listeners.
   */
  private View view2131296387;

  private View view2131296385;

  private View view2131296386;

  private View view2131296388;

  @UiThread
  public ReleaseDefCategoryActivity_ViewBinding(ReleaseDefCategoryActivity target) {
    // With no root given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDefCategoryActivity_ViewBinding(final ReleaseDefCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when the view is missing or has a different type, so
    // each of these ids must exist in the layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lstCategoryProducts = Utils.findRequiredViewAsType(source, R.id.lst_category_products, "field 'lstCategoryProducts'", ListView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGq = Utils.findRequiredViewAsType(source, R.id.txt_for_category_gq, "field 'tvGq'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.txt_for_category_dq, "field 'tvAddress'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.txt_for_category_fl, "field 'tvCategory'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.txt_for_category_px, "field 'tvOrder'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tvRelease, "field 'tvRelease'", TextView.class);
    view = Utils.findRequiredView(source, R.id.category_gq_cotainer, "method 'onCategoryViewClicked'");
    view2131296387 = view;
    // The debouncing listener drops repeat clicks that arrive before the current one has been
    // handled, so a double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_dq_cotainer, "method 'onCategoryViewClicked'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_fl_cotainer, "method 'onCategoryViewClicked'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_px_cotainer, "method 'onCategoryViewClicked'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryViewClicked(p0);
      }
    });
    // List order follows the @BindViews order, which the tab loop in onCategoryViewClicked relies
    // on.
    target.categoryContainerLst = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.category_gq_cotainer, "field 'categoryContainerLst'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.category_dq_cotainer, "field 'categoryContainerLst'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.category_fl_cotainer, "field 'categoryContainerLst'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.category_px_cotainer, "field 'categoryContainerLst'", ConstraintLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseDefCategoryActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lstCategoryProducts = null;
    target.banner = null;
    target.tvGq = null;
    target.tvAddress = null;
    target.tvCategory = null;
    target.tvOrder = null;
    target.tvRelease = null;
    target.categoryContainerLst = null;

    // Removing the listeners stops the tab views from still reaching the activity after unbind.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
