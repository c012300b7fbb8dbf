/*
 * Connects PersonDetailActivity's annotated fields and click handler to real views. The
 * two-argument constructor looks up the list, avatar and tag view under a root view and assigns
 * them to the activity. It routes taps on the three tool tiles to onViewClicked. The tile views
 * are kept in fields so unbind can detach their listeners and then clear every reference.
 */
package com.live.ncp.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ShowUserTagView;
import com.live.ncp.controls.wiget.RoundImageView;

public class PersonDetailActivity_ViewBinding implements Unbinder {
  private PersonDetailActivity target;

  private View view2131296836;

  private View view2131296834;

  private View view2131296835;

  @UiThread
  public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDetailActivity_ViewBinding(final PersonDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.lst = Utils.findRequiredViewAsType(source, R.id.lst_user_infos, "field 'lst'", ListView.class);
    target.personalAvatar = Utils.findRequiredViewAsType(source, R.id.img_for_user_avatar, "field 'personalAvatar'", RoundImageView.class);
    target.showTag = Utils.findRequiredViewAsType(source, R.id.showTag, "field 'showTag'", ShowUserTagView.class);
    view = Utils.findRequiredView(source, R.id.ll_profiler_tool_wdgz, "method 'onViewClicked'");
    view2131296836 = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a double tap opens
    // MineAttentionListActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profiler_tool_gzwd, "method 'onViewClicked'");
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profiler_tool_kgwd, "method 'onViewClicked'");
    view2131296835 = view;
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
    PersonDetailActivity target = this.target;
    // Unbinding is one-shot, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst = null;
    target.personalAvatar = null;
    target.showTag = null;

    // Removing the listeners stops the tiles from holding a reference to the activity through the
    // callbacks.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
  }
}
