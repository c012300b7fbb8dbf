/*
 * Assigns LookMineListActivity's lstMineAttentions from the view with id lst_mine_attentions under
 * a root view, and clears it on unbind.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class LookMineListActivity_ViewBinding implements Unbinder {
  private LookMineListActivity target;

  @UiThread
  public LookMineListActivity_ViewBinding(LookMineListActivity target) {
    // With no root given, the activity window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookMineListActivity_ViewBinding(LookMineListActivity target, View source) {
    this.target = target;

    target.lstMineAttentions = Utils.findRequiredViewAsType(source, R.id.lst_mine_attentions, "field 'lstMineAttentions'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookMineListActivity target = this.target;
    // A repeated unbind throws, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstMineAttentions = null;
  }
}
