/*
 * Connects BusinessFragment to its layout. The constructor looks up each required view by id and
 * stores it in the fragment's fields. It also attaches debounced click listeners to the two header
 * texts, and both listeners call onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listeners, and it can succeed only once per binding.
 */
package com.live.ncp.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.live.ncp.R;
import com.youth.banner.Banner;

public class BusinessFragment_ViewBinding implements Unbinder {
  private BusinessFragment target;

  /**
   * Keeps the txt_me view so unbind can detach its listener after the fragment's field is cleared.
   */
  private View view2131297435;

  private View view2131297378;

  @UiThread
  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has the wrong view
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.txt_me, "field 'txtMe' and method 'onViewClicked'");
    target.txtMe = Utils.castView(view, R.id.txt_me, "field 'txtMe'", TextView.class);
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_dynamic, "field 'txtDynamic' and method 'onViewClicked'");
    target.txtDynamic = Utils.castView(view, R.id.txt_dynamic, "field 'txtDynamic'", TextView.class);
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessFragment target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.txtMe = null;
    target.txtDynamic = null;
    target.banner = null;

    // The listeners are removed through the stored views, because the target's fields have already
    // been nulled.
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
  }
}
