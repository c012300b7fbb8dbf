/*
 * Looks up the feedback form's text field, category group, counter and submit button in the root
 * view and assigns them to the activity; unbind nulls the same four fields. The one-argument
 * constructor binds against the window's decor view. Each lookup throws if its id is missing or
 * the view has another class, and a second unbind throws IllegalStateException because the target
 * is cleared first.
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

public class ReportIdeaActivity_ViewBinding implements Unbinder {
  private ReportIdeaActivity target;

  @UiThread
  public ReportIdeaActivity_ViewBinding(ReportIdeaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportIdeaActivity_ViewBinding(ReportIdeaActivity target, View source) {
    this.target = target;

    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.rgItem = Utils.findRequiredViewAsType(source, R.id.rgItem, "field 'rgItem'", RadioGroup.class);
    target.txtWords = Utils.findRequiredViewAsType(source, R.id.txt_words, "field 'txtWords'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportIdeaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes this binding single-use.
    this.target = null;

    target.edtContent = null;
    target.rgItem = null;
    target.txtWords = null;
    target.btnOk = null;
  }
}
