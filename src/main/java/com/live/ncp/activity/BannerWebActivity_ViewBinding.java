// In the form ButterKnife 8.8.1 generates (no annotation processor runs in this build): binds the @BindView fields.
package com.live.ncp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.live.ncp.R;

public class BannerWebActivity_ViewBinding implements Unbinder {
  private BannerWebActivity target;

  @UiThread
  public BannerWebActivity_ViewBinding(BannerWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerWebActivity_ViewBinding(BannerWebActivity target, View source) {
    this.target = target;

    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
  }
}
