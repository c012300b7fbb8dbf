/*
 * Binds the views of a business detail screen into the activity's fields, and sends clicks on four
 * of them to the activity's single onViewClicked method. The constructor finds every view under
 * one root, and it must run before the activity uses those fields. unbind reverses this: it nulls
 * the fields and removes each click listener, and it may be called only once.
 */
package com.live.ncp.activity.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ExpandListView;
import com.live.ncp.controls.view.ImgShowView;

public class BusinessDetailActivity_ViewBinding implements Unbinder {
  private BusinessDetailActivity target;

  /**
   * Each clickable view is kept in a field like this so unbind can remove its listener later;
   * views without click handling need no such field.
   */
  private View view2131296661;

  private View view2131296641;

  private View view2131296672;

  private View view2131297357;

  @UiThread
  public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDetailActivity_ViewBinding(final BusinessDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, so a layout change shows up at bind time instead of as a later null.
    target.gvHead = Utils.findRequiredViewAsType(source, R.id.gv_head, "field 'gvHead'", GridView.class);
    target.lstAppraise = Utils.findRequiredViewAsType(source, R.id.lst_appraise, "field 'lstAppraise'", ExpandListView.class);
    // All four clickable views call the same onViewClicked, so that method must tell them apart by
    // view id. The debouncing listener drops repeat clicks that arrive before the previous one has
    // been handled.
    view = Utils.findRequiredView(source, R.id.img_like, "field 'imgLikeBig' and method 'onViewClicked'");
    target.imgLikeBig = Utils.castView(view, R.id.img_like, "field 'imgLikeBig'", ImageView.class);
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_chat, "field 'imgChat' and method 'onViewClicked'");
    target.imgChat = Utils.castView(view, R.id.img_chat, "field 'imgChat'", ImageView.class);
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tel, "field 'imgTel' and method 'onViewClicked'");
    target.imgTel = Utils.castView(view, R.id.img_tel, "field 'imgTel'", ImageView.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_comment, "field 'txtComment' and method 'onViewClicked'");
    target.txtComment = Utils.castView(view, R.id.txt_comment, "field 'txtComment'", TextView.class);
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.imgShow, "field 'imgShow'", ImgShowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDetailActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvHead = null;
    target.lstAppraise = null;
    target.imgLikeBig = null;
    target.imgChat = null;
    target.imgTel = null;
    target.edtComment = null;
    target.txtComment = null;
    target.imgShow = null;

    // Removing the anonymous listeners drops their reference to the activity, so these views no
    // longer keep it reachable.
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
  }
}
