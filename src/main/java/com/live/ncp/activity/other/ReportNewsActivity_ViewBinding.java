/*
 * Binds four views of a ReportNewsActivity to its fields by resource id and releases them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches any given root view. Utils.findRequiredViewAsType fails when an id is missing or a
 * view has another type. unbind nulls the target and its four fields, so a second call throws
 * IllegalStateException.
 */
package com.live.ncp.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class ReportNewsActivity_ViewBinding implements Unbinder {
  private ReportNewsActivity target;

  @UiThread
  public ReportNewsActivity_ViewBinding(ReportNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportNewsActivity_ViewBinding(ReportNewsActivity target, View source) {
    this.target = target;

    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.txtWords = Utils.findRequiredViewAsType(source, R.id.txt_words, "field 'txtWords'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    target.rgItem = Utils.findRequiredViewAsType(source, R.id.rgItem, "field 'rgItem'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.txtWords = null;
    target.btnOk = null;
    target.rgItem = null;
  }
}
