/*
 * Binds GoodsMerchantInfoActivity's views under the activity's decor view. The grid, the refresh
 * layout and two images are stored into fields. The four category containers get debouncing
 * listeners that call onCategoryViewClicked, and the same four containers are also gathered into
 * categoryContainerLst in a fixed order. unbind clears those fields and listeners once and throws
 * if it is called again.
 */
package com.live.ncp.activity.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsMerchantInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which the guard in unbind relies on.
   */
  private GoodsMerchantInfoActivity target;

  private View view2131296387;

  private View view2131296385;

  private View view2131296386;

  private View view2131296388;

  @UiThread
  public GoodsMerchantInfoActivity_ViewBinding(GoodsMerchantInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsMerchantInfoActivity_ViewBinding(final GoodsMerchantInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.gvGoods = Utils.findRequiredViewAsType(source, R.id.gvGoods, "field 'gvGoods'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The imgLike id is stored in the imgCollection field.
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgCollection'", ImageView.class);
    target.imgCompany = Utils.findRequiredViewAsType(source, R.id.imgCompany, "field 'imgCompany'", ImageView.class);
    // Each category container is kept in its own view field, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.category_gq_cotainer, "method 'onCategoryViewClicked'");
    view2131296387 = view;
    // Rapid repeated taps are collapsed, so one double tap does not run onCategoryViewClicked
    // twice.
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
    // The list order is gq, dq, fl, px. The activity relies on index 1 being the dq container when
    // it preselects a tab.
    target.categoryContainerLst = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.category_gq_cotainer, "field 'categoryContainerLst'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.category_dq_cotainer, "field 'categoryContainerLst'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.category_fl_cotainer, "field 'categoryContainerLst'", ConstraintLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.category_px_cotainer, "field 'categoryContainerLst'", ConstraintLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMerchantInfoActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvGoods = null;
    target.refreshLayout = null;
    target.imgCollection = null;
    target.imgCompany = null;
    target.categoryContainerLst = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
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
