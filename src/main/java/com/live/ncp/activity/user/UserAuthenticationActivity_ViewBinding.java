/*
 * Wires the authentication screen's views to its activity. The constructor looks up three text
 * views and three container views under the given root view. It stores the text views into the
 * activity's fields and routes clicks on all six views to the activity's single onViewClicked
 * handler through debouncing listeners. The binder keeps its own references to the six views so
 * that unbind can detach their listeners. unbind can succeed only once, and it clears both the
 * activity fields and these references.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class UserAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private UserAuthenticationActivity target;

  /**
   * Kept so unbind can remove the click listener; the three container views have no activity
   * field, so their references here are the binder's only handle on them.
   */
  private View txtRealView;
  private View txtCompanyView;
  private View txtNzView;
  private View realnameAuthContainerView;
  private View enterpriseAuthContainerView;
  private View agricultureAuthContainerView;

  @UiThread
  public UserAuthenticationActivity_ViewBinding(UserAuthenticationActivity target) {
    // Uses the window's decor view as the search root, so the window must already hold its content
    // layout when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthenticationActivity_ViewBinding(final UserAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.txt_real, "field 'txtReal' and method 'onViewClicked'");
    target.txtReal = Utils.castView(view, R.id.txt_real, "field 'txtReal'", TextView.class);
    txtRealView = view;
    // The debouncing listener collapses quick repeated taps into one call; the clicked view is
    // passed through so onViewClicked can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_company, "field 'txtCompany' and method 'onViewClicked'");
    target.txtCompany = Utils.castView(view, R.id.txt_company, "field 'txtCompany'", TextView.class);
    txtCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_nz, "field 'txtNz' and method 'onViewClicked'");
    target.txtNz = Utils.castView(view, R.id.txt_nz, "field 'txtNz'", TextView.class);
    txtNzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container views get a click handler but no activity field, so only the method is named in
    // the lookup description.
    view = Utils.findRequiredView(source, R.id.realname_auth_container, "method 'onViewClicked'");
    realnameAuthContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_auth_container, "method 'onViewClicked'");
    enterpriseAuthContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agriculture_auth_container, "method 'onViewClicked'");
    agricultureAuthContainerView = view;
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
    UserAuthenticationActivity target = this.target;
    // Because the target is cleared just below, a repeated call throws here instead of touching
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtReal = null;
    target.txtCompany = null;
    target.txtNz = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that reach back to the activity.
    txtRealView.setOnClickListener(null);
    txtRealView = null;
    txtCompanyView.setOnClickListener(null);
    txtCompanyView = null;
    txtNzView.setOnClickListener(null);
    txtNzView = null;
    realnameAuthContainerView.setOnClickListener(null);
    realnameAuthContainerView = null;
    enterpriseAuthContainerView.setOnClickListener(null);
    enterpriseAuthContainerView = null;
    agricultureAuthContainerView.setOnClickListener(null);
    agricultureAuthContainerView = null;
  }
}
