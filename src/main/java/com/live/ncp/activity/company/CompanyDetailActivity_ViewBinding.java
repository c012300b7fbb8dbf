/*
 * Binds the views of a company detail screen to fields of CompanyDetailActivity and sends taps on
 * six views to its one onViewClicked method. The constructor finds each view by id under a root
 * view, checks its type where the activity keeps a field for it, and attaches a click listener
 * that forwards the tapped view. The six clickable views are also kept here so that unbind can
 * detach their listeners later. unbind clears the activity fields and the listeners, and it may
 * run only once.
 */
package com.live.ncp.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ExpandListView;
import com.live.ncp.controls.view.ImgShowView;
import com.live.ncp.controls.view.ShowUserTagView;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CompanyDetailActivity target;

  /**
   * Each of these view fields is kept only so that unbind can remove the click listener it was
   * given.
   */
  private View tvCollectionView;

  private View tvMoreDynamicView;

  private View tvMoreReleaseView;

  private View tvAddFriendView;

  private View tvChatView;

  private View tvCallView;

  @UiThread
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // Searches the whole window, so it must run after the activity has set its content view, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. The description string only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onViewClicked'");
    // Fails at bind time if the view found is not a TextView, rather than at first use.
    target.tvCollection = Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    // The debouncing listener drops repeat taps that arrive too quickly. All six views share
    // onViewClicked, so that method must tell them apart by the id of the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreDynamic, "field 'tvMoreDynamic' and method 'onViewClicked'");
    target.tvMoreDynamic = Utils.castView(view, R.id.tvMoreDynamic, "field 'tvMoreDynamic'", TextView.class);
    tvMoreDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreRelease, "field 'tvMoreRelease' and method 'onViewClicked'");
    target.tvMoreRelease = Utils.castView(view, R.id.tvMoreRelease, "field 'tvMoreRelease'", TextView.class);
    tvMoreReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are found and type-checked in one step and get no click listener.
    target.lstDynamic = Utils.findRequiredViewAsType(source, R.id.lstDynamic, "field 'lstDynamic'", ExpandListView.class);
    target.lstRelease = Utils.findRequiredViewAsType(source, R.id.lstRelease, "field 'lstRelease'", ExpandListView.class);
    target.showTag = Utils.findRequiredViewAsType(source, R.id.showTag, "field 'showTag'", ShowUserTagView.class);
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.imgShow, "field 'imgShow'", ImgShowView.class);
    // tvAddFriend, tvChat and tvCall have no field on the activity. Only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.tvAddFriend, "method 'onViewClicked'");
    tvAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChat, "method 'onViewClicked'");
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCall, "method 'onViewClicked'");
    tvCallView = view;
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
    CompanyDetailActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCollection = null;
    target.tvMoreDynamic = null;
    target.tvMoreRelease = null;
    target.lstDynamic = null;
    target.lstRelease = null;
    target.showTag = null;
    target.imgShow = null;

    // Removing the listeners lets the views stop holding the activity through the anonymous
    // listener classes.
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvMoreDynamicView.setOnClickListener(null);
    tvMoreDynamicView = null;
    tvMoreReleaseView.setOnClickListener(null);
    tvMoreReleaseView = null;
    tvAddFriendView.setOnClickListener(null);
    tvAddFriendView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
