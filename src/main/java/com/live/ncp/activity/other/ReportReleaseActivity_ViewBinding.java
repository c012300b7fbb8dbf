/*
 * Binds the four views of ReportReleaseActivity that carry @BindView to its fields by resource id
 * and clears them again. The one-argument constructor searches the activity window's decor view,
 * while the other searches any given root. Utils.findRequiredViewAsType fails when an id is
 * missing or a view has the wrong type. unbind nulls the target and all four fields, and a
 * repeated call throws IllegalStateException.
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

public class ReportReleaseActivity_ViewBinding implements Unbinder {
  private ReportReleaseActivity target;

  @UiThread
  public ReportReleaseActivity_ViewBinding(ReportReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportReleaseActivity_ViewBinding(ReportReleaseActivity target, View source) {
    this.target = target;

    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.txtWords = Utils.findRequiredViewAsType(source, R.id.txt_words, "field 'txtWords'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    target.rgItem = Utils.findRequiredViewAsType(source, R.id.rgItem, "field 'rgItem'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.txtWords = null;
    target.btnOk = null;
    target.rgItem = null;
  }
}
