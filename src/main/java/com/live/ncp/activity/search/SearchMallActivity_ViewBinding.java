/*
 * Binds the six annotated views of SearchMallActivity by id from a source view, which by default
 * is the activity window's decor view, and clears them again on unbind. findRequiredViewAsType
 * fails at bind time when an id is absent or the view has another class, and the quoted field name
 * goes into that message. Binding must follow setting the layout, and unbind works only once.
 */
package com.live.ncp.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMallActivity_ViewBinding implements Unbinder {
  private SearchMallActivity target;

  @UiThread
  public SearchMallActivity_ViewBinding(SearchMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMallActivity_ViewBinding(SearchMallActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMallActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tvType = null;
    target.tvSearch = null;
    target.edtContent = null;
    target.lst = null;
    target.refreshLayout = null;
  }
}
