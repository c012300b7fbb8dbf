/*
 * Binds three fields of NewDetailWebViewActivity, the WebView, the title text and the collect
 * text, by id from the given view, which defaults to the activity's decor view. Each lookup throws
 * if its view is missing or of another type. unbind nulls the fields and throws
 * IllegalStateException if called a second time.
 */
package com.live.ncp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class NewDetailWebViewActivity_ViewBinding implements Unbinder {
  private NewDetailWebViewActivity target;

  @UiThread
  public NewDetailWebViewActivity_ViewBinding(NewDetailWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDetailWebViewActivity_ViewBinding(NewDetailWebViewActivity target, View source) {
    this.target = target;

    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title_txt, "field 'txtTitle'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.txt_collect, "field 'tvCollection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDetailWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
    target.txtTitle = null;
    target.tvCollection = null;
  }
}
