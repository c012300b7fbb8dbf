/*
 * Binds AuthAuthenticationActivity to its layout. It looks up the name field and attaches click
 * listeners to three views, each forwarding to onViewClicked, which tells them apart by view id.
 * unbind reverses all of this and may run only once.
 */
package com.live.ncp.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class AuthAuthenticationActivity_ViewBinding implements Unbinder {
  private AuthAuthenticationActivity target;

  private View llTypeView;
  private View txtOkView;
  private View llCategoryView;

  @UiThread
  public AuthAuthenticationActivity_ViewBinding(AuthAuthenticationActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthAuthenticationActivity_ViewBinding(final AuthAuthenticationActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view isn't an EditText; the quoted text names the field in
    // that error.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    llTypeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap doesn't open the
    // dialog or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ok, "method 'onViewClicked'");
    txtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onViewClicked'");
    llCategoryView = view;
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
    AuthAuthenticationActivity target = this.target;
    // target is cleared first, so a second unbind call throws here instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into the released activity.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    txtOkView.setOnClickListener(null);
    txtOkView = null;
    llCategoryView.setOnClickListener(null);
    llCategoryView = null;
  }
}
