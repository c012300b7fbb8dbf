/*
 * Looks up edtSearch and tvSearch in the given root view, stores them in the activity's fields,
 * and puts a debounced click listener on tvSearch that calls search(); unbind undoes all three.
 * The one-argument constructor uses the window's decor view as root, so the activity's content
 * must already be set. A binding can be unbound once; a second unbind throws
 * IllegalStateException.
 */
package com.live.ncp.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  /**
   * Keeps the tvSearch view so unbind can remove its click listener after the activity's field has
   * been nulled.
   */
  private View view2131297268;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // findRequiredView throws if the id is absent, and the given text, naming the field and the
    // method, goes into that error.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'search'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131297268 = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap does not post two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail the check above.
    this.target = null;

    target.edtSearch = null;
    target.tvSearch = null;

    view2131297268.setOnClickListener(null);
    view2131297268 = null;
  }
}
