/*
 * Binds GoodsCategoryActivity's three view fields by id and clears them again on unbind.
 */
package com.live.ncp.activity.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class GoodsCategoryActivity_ViewBinding implements Unbinder {
  private GoodsCategoryActivity target;

  @UiThread
  public GoodsCategoryActivity_ViewBinding(GoodsCategoryActivity target) {
    // Looks the views up under the window's decor view, which covers the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCategoryActivity_ViewBinding(GoodsCategoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change surfaces at bind time.
    target.imgRightSearch = Utils.findRequiredViewAsType(source, R.id.title_bar_right_img, "field 'imgRightSearch'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCategoryActivity target = this.target;
    // A second unbind throws rather than passing silently. target is cleared first so that the
    // binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRightSearch = null;
    target.mTabLayout = null;
    target.viewPager = null;
  }
}
