/*
 * Binds HomeFragment's annotated view fields and header clicks to the inflated layout, and
 * releases them again. The constructor looks up each view by id in the source view and assigns it
 * to the target's field. It also sets click listeners on the two header containers that forward to
 * onPageHeaderClick. unbind then clears these fields and listeners, and may be called only once.
 */
package com.live.ncp.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Kept so unbind can detach the click listener from the right header container.
   */
  private View view2131296840;

  /**
   * Kept so unbind can detach the click listener from the left header container.
   */
  private View view2131296821;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup uses a required-view helper, so a missing id fails at bind time rather than
    // leaving a null field; the quoted text names the field for that failure.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcyRelease = Utils.findRequiredViewAsType(source, R.id.rcyRelease, "field 'rcyRelease'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'toolbar'", Toolbar.class);
    target.edtTitleSearch = Utils.findRequiredViewAsType(source, R.id.edt_title_search, "field 'edtTitleSearch'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.content_for_pull_to_refresh, "field 'scrollView'", NestedScrollView.class);
    target.btnGoTop = Utils.findRequiredView(source, R.id.btn_gotop, "field 'btnGoTop'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivBShopUnreadAlert = Utils.findRequiredViewAsType(source, R.id.ivBShopUnreadAlert, "field 'ivBShopUnreadAlert'", ImageView.class);
    // Both header containers share one handler; onPageHeaderClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_left_content_container, "method 'onPageHeaderClick'");
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageHeaderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_content_container, "method 'onPageHeaderClick'");
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageHeaderClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.refreshLayout = null;
    target.rcyRelease = null;
    target.toolbar = null;
    target.edtTitleSearch = null;
    target.scrollView = null;
    target.btnGoTop = null;
    target.banner = null;
    target.ivBShopUnreadAlert = null;

    // Listeners are removed before the references are dropped, so the header views no longer point
    // back to the fragment.
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
