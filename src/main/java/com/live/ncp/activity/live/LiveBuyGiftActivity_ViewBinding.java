/*
 * Connects LiveBuyGiftActivity's annotated fields and click handler to views through ButterKnife.
 * The constructor looks up each view under the source view, assigns it to the activity, and sends
 * clicks on the protocol, confirm and help views to onViewClicked. unbind reverses all of this.
 * The three private view fields are kept only so that unbind can detach their listeners.
 */
package com.live.ncp.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ExpandListView;
import com.youth.banner.Banner;

public class LiveBuyGiftActivity_ViewBinding implements Unbinder {
  private LiveBuyGiftActivity target;

  private View cbProtocolView;
  private View txtOkView;
  private View txtHelpView;

  @UiThread
  public LiveBuyGiftActivity_ViewBinding(LiveBuyGiftActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBuyGiftActivity_ViewBinding(final LiveBuyGiftActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw if the id is missing under source or the view has another
    // type. A mismatched layout therefore fails here instead of leaving a null field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol' and method 'onViewClicked'");
    target.cbProtocol = Utils.castView(view, R.id.cb_protocol, "field 'cbProtocol'", TextView.class);
    cbProtocolView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once instead of showing two toasts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ok, "field 'txtOk' and method 'onViewClicked'");
    target.txtOk = Utils.castView(view, R.id.txt_ok, "field 'txtOk'", TextView.class);
    txtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help, "field 'txtHelp' and method 'onViewClicked'");
    target.txtHelp = Utils.castView(view, R.id.txt_help, "field 'txtHelp'", TextView.class);
    txtHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ExpandListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBuyGiftActivity target = this.target;
    // A second unbind fails fast here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.cbProtocol = null;
    target.txtOk = null;
    target.txtHelp = null;
    target.lst = null;

    // Clearing the listeners removes the views' references to the anonymous handlers, and through
    // them to the activity.
    cbProtocolView.setOnClickListener(null);
    cbProtocolView = null;
    txtOkView.setOnClickListener(null);
    txtOkView = null;
    txtHelpView.setOnClickListener(null);
    txtHelpView = null;
  }
}
