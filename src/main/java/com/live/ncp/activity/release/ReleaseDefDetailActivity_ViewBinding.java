/*
 * Binds the views of a ReleaseDefDetailActivity layout into the activity's fields and wires their
 * taps to the activity's handlers. The constructor looks up each view in a source view, stores it
 * in the target's field, and, for tappable views, attaches a debounced listener that forwards to
 * onViewClicked, openMap or onOwnerClicked. Each view that gets a listener is also kept in one of
 * this class's own fields, so unbind can detach the listener later. unbind clears every target
 * field and listener, and may be called only once per instance.
 */
package com.live.ncp.activity.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ExpandListView;
import com.live.ncp.controls.view.ImgShowView;
import com.live.ncp.controls.view.ShowUserTagView;
import com.youth.banner.Banner;

public class ReleaseDefDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind; a null here is how a second unbind
   * call is detected.
   */
  private ReleaseDefDetailActivity target;

  /**
   * Each of these fields holds a view that received a click listener. They exist only so unbind
   * can reach the view again and remove that listener.
   */
  private View view7f080218;

  private View view7f080347;

  private View view7f08021a;

  private View view7f080217;

  private View view7f080199;

  private View view7f080278;

  private View view7f080345;

  private View view7f080348;

  private View view7f080207;

  @UiThread
  public ReleaseDefDetailActivity_ViewBinding(ReleaseDefDetailActivity target) {
    // With only an activity given, the window's decor view is the source, so lookups search the
    // whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDefDetailActivity_ViewBinding(final ReleaseDefDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step; the quoted description is
    // only used in the error raised when the view is missing or has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Views with a handler are found first and cast separately, because the same untyped view is
    // both stored in the field and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_detailed_collect, "field 'txtCollect' and method 'onViewClicked'");
    target.txtCollect = Utils.castView(view, R.id.txt_detailed_collect, "field 'txtCollect'", TextView.class);
    view7f080218 = view;
    // The anonymous listener captures the final target, so it calls back into the activity that
    // was bound. The collect, share, chat, call and warning views all route to onViewClicked,
    // which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'txtShare' and method 'onViewClicked'");
    target.txtShare = Utils.castView(view, R.id.tvShare, "field 'txtShare'", TextView.class);
    view7f080347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_detailed_chat, "field 'txtChat' and method 'onViewClicked'");
    target.txtChat = Utils.castView(view, R.id.txt_detailed_chat, "field 'txtChat'", TextView.class);
    view7f08021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_detailed_call, "field 'txtCall' and method 'onViewClicked'");
    target.txtCall = Utils.castView(view, R.id.txt_detailed_call, "field 'txtCall'", TextView.class);
    view7f080217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to fields; no listener is attached and nothing about them is
    // kept here for unbind.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_for_product_name, "field 'txtName'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_for_product_count, "field 'txtCount'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_detailed_description, "field 'txtDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_warning, "field 'btnWarning' and method 'onViewClicked'");
    target.btnWarning = Utils.castView(view, R.id.btn_warning, "field 'btnWarning'", LinearLayout.class);
    view7f080199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.imgShow, "field 'imgShow'", ImgShowView.class);
    target.lsOwnerOther = Utils.findRequiredViewAsType(source, R.id.ls_owner_other, "field 'lsOwnerOther'", ExpandListView.class);
    target.lsOwnerSame = Utils.findRequiredViewAsType(source, R.id.ls_owner_same, "field 'lsOwnerSame'", ExpandListView.class);
    target.showTag = Utils.findRequiredViewAsType(source, R.id.showTag, "field 'showTag'", ShowUserTagView.class);
    target.llContainerReleaseDef = Utils.findRequiredViewAsType(source, R.id.llContainerReleaseDef, "field 'llContainerReleaseDef'", LinearLayout.class);
    target.llLoginContainer = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLoginContainer'", LinearLayout.class);
    target.llShareContainer = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShareContainer'", LinearLayout.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.llDescription, "field 'llDescription'", LinearLayout.class);
    // The address view's handler, openMap, takes no argument, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.txt_detailed_company_address, "field 'tvDetailCompanyAddress' and method 'openMap'");
    target.tvDetailCompanyAddress = Utils.castView(view, R.id.txt_detailed_company_address, "field 'tvDetailCompanyAddress'", TextView.class);
    view7f080278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMap();
      }
    });
    // The two owner views and the company detail row are bound for their taps only; no target
    // field receives them, and all three share onOwnerClicked.
    view = Utils.findRequiredView(source, R.id.txt_owner_other, "method 'onOwnerClicked'");
    view7f080345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOwnerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_owner_same, "method 'onOwnerClicked'");
    view7f080348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOwnerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCompanyDetail, "method 'onOwnerClicked'");
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOwnerClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseDefDetailActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of a layout that is no longer in
    // use.
    target.banner = null;
    target.txtCollect = null;
    target.txtShare = null;
    target.txtChat = null;
    target.txtCall = null;
    target.txtName = null;
    target.txtCount = null;
    target.txtDescription = null;
    target.btnWarning = null;
    target.imgShow = null;
    target.lsOwnerOther = null;
    target.lsOwnerSame = null;
    target.showTag = null;
    target.llContainerReleaseDef = null;
    target.llLoginContainer = null;
    target.llShareContainer = null;
    target.llDescription = null;
    target.tvDetailCompanyAddress = null;

    // Each listener holds the activity through its captured target, so it is removed before the
    // stored view reference is dropped; otherwise a surviving view would keep the activity
    // reachable.
    view7f080218.setOnClickListener(null);
    view7f080218 = null;
    view7f080347.setOnClickListener(null);
    view7f080347 = null;
    view7f08021a.setOnClickListener(null);
    view7f08021a = null;
    view7f080217.setOnClickListener(null);
    view7f080217 = null;
    view7f080199.setOnClickListener(null);
    view7f080199 = null;
    view7f080278.setOnClickListener(null);
    view7f080278 = null;
    view7f080345.setOnClickListener(null);
    view7f080345 = null;
    view7f080348.setOnClickListener(null);
    view7f080348 = null;
    view7f080207.setOnClickListener(null);
    view7f080207 = null;
  }
}
