/*
 * Connects LiveListActivity's tab layout and two start buttons through ButterKnife. No click
 * handlers are attached here, because the activity sets its own listeners in initComponents.
 */
package com.live.ncp.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target) {
    // The decor view is the lookup root, so this binding must be created after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the expected
    // type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabLayout.class);
    target.txtStartVideo = Utils.findRequiredViewAsType(source, R.id.txt_start_video, "field 'txtStartVideo'", TextView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity target = this.target;
    // A second unbind fails here. Afterwards the three fields are null, so code that uses them
    // after unbind would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.txtStartVideo = null;
    target.txtStart = null;
  }
}
