/*
 * View binding for MsgNotificationFragment: the constructor looks up the required ListView in the
 * source view and stores it in the fragment's lst field, and unbind clears that field and the
 * stored target.
 */
package com.live.ncp.fragment.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class MsgNotificationFragment_ViewBinding implements Unbinder {
  private MsgNotificationFragment target;

  @UiThread
  public MsgNotificationFragment_ViewBinding(MsgNotificationFragment target, View source) {
    this.target = target;

    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgNotificationFragment target = this.target;
    // Clearing target makes a second unbind call throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst = null;
  }
}
