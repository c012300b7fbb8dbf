/*
 * Looks up each of ProductSearchActivity's bound views by id and assigns it to the matching field.
 * unbind sets all of them to null. No click listeners are attached here, so the activity sets up
 * its own listeners in initComponents. unbind may run only once; a second call throws.
 */
package com.live.ncp.activity.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductSearchActivity_ViewBinding implements Unbinder {
  private ProductSearchActivity target;

  @UiThread
  public ProductSearchActivity_ViewBinding(ProductSearchActivity target) {
    // The decor view is the root used for every id lookup that follows.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSearchActivity_ViewBinding(ProductSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view is not of the given type, and
    // the error names the field.
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lstCategoryProducts = Utils.findRequiredViewAsType(source, R.id.lst_category_products, "field 'lstCategoryProducts'", ListView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'llEmpty'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llContentList = Utils.findRequiredViewAsType(source, R.id.llContentList, "field 'llContentList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbind.
    target.txtType = null;
    target.refreshLayout = null;
    target.lstCategoryProducts = null;
    target.edtContent = null;
    target.tvSearch = null;
    target.llEmpty = null;
    target.scrollView = null;
    target.llContentList = null;
  }
}
