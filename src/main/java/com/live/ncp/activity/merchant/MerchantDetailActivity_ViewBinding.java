/*
 * Connects a MerchantDetailActivity to its layout. The image, name and description views get
 * debounced click listeners that call the activity's onViewClicked. The number, type, category and
 * chooser views are only looked up and assigned. unbind clears every field and listener, and a
 * second call throws.
 */
package com.live.ncp.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ImgChooserView;

public class MerchantDetailActivity_ViewBinding implements Unbinder {
  private MerchantDetailActivity target;

  /**
   * Holds the image view so that unbind can detach its listener. The next two fields do the same
   * for the name and description views.
   */
  private View view2131296601;

  private View view2131297243;

  private View view2131297230;

  @UiThread
  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantDetailActivity_ViewBinding(final MerchantDetailActivity target, View source) {
    this.target = target;

    View view;
    // castView fails with the given description if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDesc, "field 'tvDesc' and method 'onViewClicked'");
    target.tvDesc = Utils.castView(view, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    view2131297230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are assigned without click handlers, so taps on them do nothing here.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.imgChooserShow = Utils.findRequiredViewAsType(source, R.id.imgChooserShow, "field 'imgChooserShow'", ImgChooserView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvNo = null;
    target.tvType = null;
    target.tvCategory = null;
    target.imgChooserShow = null;

    // Detaching the listeners drops their references to the activity.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
  }
}
