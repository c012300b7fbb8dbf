// In the form ButterKnife 8.8.1 generates (no annotation processor runs in this build).
package com.live.ncp.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds UserContactsListActivity's lstChatMembers and refreshLayout fields to the views with ids
 * lst_chat_members and refreshLayout, and clears them on unbind.
 */
public class UserContactsListActivity_ViewBinding implements Unbinder {
  private UserContactsListActivity target;

  @UiThread
  public UserContactsListActivity_ViewBinding(UserContactsListActivity target) {
    // Binding searches the window's decor view, so it must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserContactsListActivity_ViewBinding(final UserContactsListActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is not found or the view is of
    // another type.
    target.lstChatMembers = Utils.findRequiredViewAsType(source, R.id.lst_chat_members, "field 'lstChatMembers'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserContactsListActivity target = this.target;
    // The first unbind nulls target, and any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstChatMembers = null;
    target.refreshLayout = null;
  }
}
