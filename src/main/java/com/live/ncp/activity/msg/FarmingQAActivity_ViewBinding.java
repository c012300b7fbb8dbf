/*
 * Binds FarmingQAActivity's fields to views looked up by id in a source view and routes clicks on
 * img to goCompany. The one-argument constructor uses the activity window's decor view as the
 * source. unbind nulls every bound field and removes the click listener, and it may run only once.
 */
package com.live.ncp.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ExpandListView;
import com.live.ncp.controls.view.ImgShowView;

public class FarmingQAActivity_ViewBinding implements Unbinder {
  private FarmingQAActivity target;

  /**
   * Held so that unbind can detach the click listener from the img view.
   */
  private View view7f090159;

  @UiThread
  public FarmingQAActivity_ViewBinding(FarmingQAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmingQAActivity_ViewBinding(final FarmingQAActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, so the
    // layout must contain every bound id.
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.imgShow, "field 'imgShow'", ImgShowView.class);
    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ExpandListView.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'goCompany'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    view7f090159 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding to goCompany.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCompany();
      }
    });
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.txt_report, "field 'tvReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmingQAActivity target = this.target;
    // A second unbind throws instead of clearing bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShow = null;
    target.lst = null;
    target.img = null;
    target.edtComment = null;
    target.tvReport = null;

    // Removing the listener stops the view from holding a reference to the target.
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
  }
}
