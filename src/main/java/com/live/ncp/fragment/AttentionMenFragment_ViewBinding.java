/*
 * Connects AttentionMenFragment's fields to views found in the given layout root and routes clicks
 * on txt_ok and txtRefresh to its onViewClicked through debouncing listeners. unbind reverses
 * every field assignment and listener, and may run only once.
 */
package com.live.ncp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionMenFragment_ViewBinding implements Unbinder {
  private AttentionMenFragment target;

  private View txtOkView;
  private View txtRefreshView;

  @UiThread
  public AttentionMenFragment_ViewBinding(final AttentionMenFragment target, View source) {
    this.target = target;

    View view;
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    // txt_ok is both a field and a click source, so the view is kept in txtOkView for unbind to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.txt_ok, "field 'txtOk' and method 'onViewClicked'");
    target.txtOk = Utils.castView(view, R.id.txt_ok, "field 'txtOk'", TextView.class);
    txtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // txtRefresh has no field in the fragment; only its listener is set, and the view is kept so
    // unbind can clear it.
    view = Utils.findRequiredView(source, R.id.txtRefresh, "method 'onViewClicked'");
    txtRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionMenFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
    target.txtOk = null;
    target.llData = null;
    target.llChoice = null;
    target.lst = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the fragment held by the views.
    txtOkView.setOnClickListener(null);
    txtOkView = null;
    txtRefreshView.setOnClickListener(null);
    txtRefreshView = null;
  }
}
