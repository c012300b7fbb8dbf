/*
 * Connects UserInfoEditActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each required view under a root view, which defaults to the activity's
 * decor view, and stores it in the matching activity field. Five of those views get a debouncing
 * click listener that forwards to onViewClicked. unbind reverses this: it clears the fields,
 * detaches the listeners, and throws if it is called a second time.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.EditTextWithDel;
import com.live.ncp.controls.view.ImgChooserView;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings were already released.
   */
  private UserInfoEditActivity target;

  /**
   * Each of these five fields keeps one clickable view so unbind can detach its listener.
   */
  private View view2131296958;

  private View view2131297222;

  private View view2131297217;

  private View view2131297281;

  private View view2131297267;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // Uses the decor view as the root, so every id is searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the text names the field and
    // method for that failure.
    view = Utils.findRequiredView(source, R.id.personalAvatar, "field 'personalAvatar' and method 'onViewClicked'");
    target.personalAvatar = Utils.castView(view, R.id.personalAvatar, "field 'personalAvatar'", ImageView.class);
    view2131296958 = view;
    // The debouncing listener passes the clicked view on, and onViewClicked picks the action by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are just found and cast to the field's type.
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edtNickname, "field 'edtNickname'", EditTextWithDel.class);
    target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edtRealName, "field 'edtRealName'", EditTextWithDel.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", TextView.class);
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edtCompanyName, "field 'edtCompanyName'", EditTextWithDel.class);
    target.edtCompanyPhone = Utils.findRequiredViewAsType(source, R.id.edtCompanyPhone, "field 'edtCompanyPhone'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.tvCompanyAddress, "field 'tvCompanyAddress' and method 'onViewClicked'");
    target.tvCompanyAddress = Utils.castView(view, R.id.tvCompanyAddress, "field 'tvCompanyAddress'", TextView.class);
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCompanyAddressDetail = Utils.findRequiredViewAsType(source, R.id.edtCompanyAddressDetail, "field 'edtCompanyAddressDetail'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    view2131297281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCategory, "field 'tvCategory' and method 'onViewClicked'");
    target.tvCategory = Utils.castView(view, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgChooserShow = Utils.findRequiredViewAsType(source, R.id.imgChooserShow, "field 'imgChooserShow'", ImgChooserView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tvVip, "field 'tvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding; afterwards the activity's view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoEditActivity target = this.target;
    // target is nulled right after this check, which is how a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalAvatar = null;
    target.edtNickname = null;
    target.edtRealName = null;
    target.edtPhone = null;
    target.edtCompanyName = null;
    target.edtCompanyPhone = null;
    target.tvCompanyAddress = null;
    target.edtCompanyAddressDetail = null;
    target.tvType = null;
    target.tvCategory = null;
    target.imgChooserShow = null;
    target.tvVip = null;
    target.tvSave = null;

    // Removing the listeners drops the click objects that refer back to the activity.
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131297267.setOnClickListener(null);
    view2131297267 = null;
  }
}
