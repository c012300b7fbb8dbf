/*
 * Assigns the activity's lstMineAttentions field from the view with id lst_mine_attentions found
 * under a root view, and clears it again on unbind.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class AttentionMeListActivity_ViewBinding implements Unbinder {
  private AttentionMeListActivity target;

  @UiThread
  public AttentionMeListActivity_ViewBinding(AttentionMeListActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionMeListActivity_ViewBinding(AttentionMeListActivity target, View source) {
    this.target = target;

    target.lstMineAttentions = Utils.findRequiredViewAsType(source, R.id.lst_mine_attentions, "field 'lstMineAttentions'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionMeListActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstMineAttentions = null;
  }
}
