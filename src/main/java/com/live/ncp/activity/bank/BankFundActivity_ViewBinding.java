/*
 * Binds the four view fields of BankFundActivity and routes clicks on the manager, withdraw and
 * add views to its onViewClicked. The one-argument constructor searches the window's decor view,
 * so the activity's content must already be set or the required lookups fail. Calling unbind
 * clears every field and listener set here; it may run only once.
 */
package com.live.ncp.activity.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class BankFundActivity_ViewBinding implements Unbinder {
  private BankFundActivity target;

  /**
   * These fields keep the clicked views so unbind can remove their listeners after the activity
   * fields have been cleared.
   */
  private View view2131296825;

  private View view2131297380;

  private View view2131296785;

  @UiThread
  public BankFundActivity_ViewBinding(BankFundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankFundActivity_ViewBinding(final BankFundActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_right_txt, "field 'txtTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_manager, "field 'llManager' and method 'onViewClicked'");
    target.llManager = Utils.castView(view, R.id.ll_manager, "field 'llManager'", LinearLayout.class);
    view2131296825 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on a row does not
    // open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_embody, "field 'txtEmbody' and method 'onViewClicked'");
    target.txtEmbody = Utils.castView(view, R.id.txt_embody, "field 'txtEmbody'", TextView.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view2131296785 = view;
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
    BankFundActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing views
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleBar = null;
    target.llManager = null;
    target.txtEmbody = null;
    target.llAdd = null;

    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
  }
}
