/*
 * Connects UserAddressEditActivity's annotated fields and click handler to views in its layout for
 * ButterKnife. The one-argument constructor binds against the window's decor view. The
 * two-argument one looks up each required view by id and assigns it to the target. It also routes
 * taps on the city row and the OK button to onViewClicked through debouncing listeners. unbind
 * reverses all of this and may run only once.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class UserAddressEditActivity_ViewBinding implements Unbinder {
  private UserAddressEditActivity target;

  /**
   * Held so unbind can detach the listener from the city row.
   */
  private View view2131296797;

  /**
   * Held so unbind can detach the listener from the OK button.
   */
  private View view2131297446;

  @UiThread
  public UserAddressEditActivity_ViewBinding(UserAddressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddressEditActivity_ViewBinding(final UserAddressEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so layout mismatches show up at bind time.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'lllCity' and method 'onViewClicked'");
    target.lllCity = Utils.castView(view, R.id.ll_city, "field 'lllCity'", LinearLayout.class);
    view2131296797 = view;
    // DebouncingOnClickListener drops a tap that follows another too closely. This guard is
    // separate from the RepeatClickUtils check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.edtPostcode = Utils.findRequiredViewAsType(source, R.id.edt_postcode, "field 'edtPostcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_ok, "field 'txtOk' and method 'onViewClicked'");
    target.txtOk = Utils.castView(view, R.id.txt_ok, "field 'txtOk'", TextView.class);
    view2131297446 = view;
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
    UserAddressEditActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtPhone = null;
    target.lllCity = null;
    target.txtCity = null;
    target.edtAddress = null;
    target.edtPostcode = null;
    target.txtOk = null;

    // Clearing the listeners stops the views from keeping the target reachable through the
    // anonymous classes.
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
  }
}
