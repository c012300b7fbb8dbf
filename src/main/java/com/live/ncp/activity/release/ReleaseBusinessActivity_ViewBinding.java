/*
 * Binds the release screen's text field, location view and image chooser into the activity. Clicks
 * on the location view, the confirm view and the tag row go to its onViewClicked, which picks an
 * action by view id. Binding must happen before the activity uses those fields; unbind may be
 * called once and nulls them and removes the three click listeners.
 */
package com.live.ncp.activity.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ImgChooserView;

public class ReleaseBusinessActivity_ViewBinding implements Unbinder {
  private ReleaseBusinessActivity target;

  /**
   * Kept so unbind can remove the listener. txt_ok and ll_choice_tag have no activity field, so
   * fields like this are the only references to those two views.
   */
  private View view2131297432;

  private View view2131297446;

  private View view2131296796;

  @UiThread
  public ReleaseBusinessActivity_ViewBinding(ReleaseBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseBusinessActivity_ViewBinding(final ReleaseBusinessActivity target, View source) {
    this.target = target;

    View view;
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_location, "field 'txtLocation' and method 'onViewClicked'");
    target.txtLocation = Utils.castView(view, R.id.txt_location, "field 'txtLocation'", TextView.class);
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgChooserShow = Utils.findRequiredViewAsType(source, R.id.imgChooserShow, "field 'imgChooserShow'", ImgChooserView.class);
    // Only the click is bound here, but the lookup still throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.txt_ok, "method 'onViewClicked'");
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choice_tag, "method 'onViewClicked'");
    view2131296796 = view;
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
    ReleaseBusinessActivity target = this.target;
    // A second call throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.txtLocation = null;
    target.imgChooserShow = null;

    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
  }
}
