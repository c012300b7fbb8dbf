/*
 * Binds the complaint form's four views (text field, counter, submit button and reason group) into
 * the activity's fields, and clears them all in unbind. The one-argument constructor uses the
 * window's decor view as root, so it works only after the content view is set. The target is
 * cleared first, so a second unbind throws IllegalStateException.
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

public class ReportBusinessActivity_ViewBinding implements Unbinder {
  private ReportBusinessActivity target;

  @UiThread
  public ReportBusinessActivity_ViewBinding(ReportBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportBusinessActivity_ViewBinding(ReportBusinessActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at bind time,
    // naming the field in the message.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.txtWords = Utils.findRequiredViewAsType(source, R.id.txt_words, "field 'txtWords'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    target.rgItem = Utils.findRequiredViewAsType(source, R.id.rgItem, "field 'rgItem'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.txtWords = null;
    target.btnOk = null;
    target.rgItem = null;
  }
}
