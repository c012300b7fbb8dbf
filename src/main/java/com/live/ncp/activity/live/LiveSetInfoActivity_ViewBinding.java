/*
 * Connects LiveSetInfoActivity's layout views to its fields and routes clicks on img, txt_set_img
 * and txt_ok to its single onViewClicked handler. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set. unbind nulls the fields and
 * detaches the listeners. A second unbind throws.
 */
package com.live.ncp.activity.live;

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

public class LiveSetInfoActivity_ViewBinding implements Unbinder {
  private LiveSetInfoActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View imgClickView;
  private View txtSetImgClickView;
  private View txtOkClickView;

  @UiThread
  public LiveSetInfoActivity_ViewBinding(LiveSetInfoActivity target) {
    // Looks up views under the whole window, so it only works after the activity's layout is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSetInfoActivity_ViewBinding(final LiveSetInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout; the view
    // is then cast to the field's type and gets a debounced click listener.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_set_img, "field 'txtSetImg' and method 'onViewClicked'");
    target.txtSetImg = Utils.castView(view, R.id.txt_set_img, "field 'txtSetImg'", TextView.class);
    txtSetImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound without any click handling.
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_ok, "field 'txtOk' and method 'onViewClicked'");
    target.txtOk = Utils.castView(view, R.id.txt_ok, "field 'txtOk'", TextView.class);
    txtOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Order matters: target is cleared first so a repeated call fails fast, then the five fields are
   * nulled, then the three stored views lose their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveSetInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtSetImg = null;
    target.txtUserName = null;
    target.edtName = null;
    target.txtOk = null;

    imgClickView.setOnClickListener(null);
    imgClickView = null;
    txtSetImgClickView.setOnClickListener(null);
    txtSetImgClickView = null;
    txtOkClickView.setOnClickListener(null);
    txtOkClickView = null;
  }
}
