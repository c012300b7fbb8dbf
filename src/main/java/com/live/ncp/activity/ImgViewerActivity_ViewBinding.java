// In the form ButterKnife 8.8.1 generates (no annotation processor runs in this build): binds the @BindView fields.
package com.live.ncp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.live.ncp.R;

public class ImgViewerActivity_ViewBinding implements Unbinder {
  private ImgViewerActivity target;

  @UiThread
  public ImgViewerActivity_ViewBinding(ImgViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgViewerActivity_ViewBinding(ImgViewerActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
