/*
 * Wires a release-form activity to its layout: the constructor looks up each view by resource id
 * under a root view, stores the form views in the activity's fields and gives ten clickable views
 * a debounced listener that forwards to the activity's single onClick. The clickable views are
 * also kept in this object's own fields, because unbind needs them to detach the listeners after
 * it has nulled the activity's fields. Binding happens once per instance, and unbind may be called
 * only once afterwards.
 */
package com.live.ncp.activity.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ImgChooserView;

public class ReleaseDefActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings were already cleared, and
   * unbind checks for that.
   */
  private ReleaseDefActivity target;

  /**
   * Held only so unbind can remove the listener. The img and txt_ok views have no activity field,
   * so these fields are their only remaining reference.
   */
  private View txtCategoryView;

  private View txtGongyinView;

  private View txtNumUnitView;

  private View txtPriceUnitView;

  private View txtMadeView;

  private View imgGongyinView;

  private View imgNumUnitView;

  private View imgPriceUnitView;

  private View imgMadeView;

  private View txtOkView;

  @UiThread
  public ReleaseDefActivity_ViewBinding(ReleaseDefActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise the required lookups below cannot find their ids and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDefActivity_ViewBinding(final ReleaseDefActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent or the view has the wrong type. The quoted text
    // names the field in that failure message.
    target.imgChooserShow = Utils.findRequiredViewAsType(source, R.id.imgChooserDetail, "field 'imgChooserShow'", ImgChooserView.class);
    // Finding the view and casting it are separate steps because the same untyped view also
    // receives a listener below.
    view = Utils.findRequiredView(source, R.id.txt_category, "field 'txtCategory' and method 'onClick'");
    target.txtCategory = Utils.castView(view, R.id.txt_category, "field 'txtCategory'", TextView.class);
    txtCategoryView = view;
    // The debouncing listener drops a click that arrives while the previous one is still settling,
    // so a double tap reaches onClick once. Every view forwards to the same onClick, which must
    // tell the sources apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_gongyin, "field 'txtGongyin' and method 'onClick'");
    target.txtGongyin = Utils.castView(view, R.id.txt_gongyin, "field 'txtGongyin'", TextView.class);
    txtGongyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtNum = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_num_unit, "field 'txtNumUnit' and method 'onClick'");
    target.txtNumUnit = Utils.castView(view, R.id.txt_num_unit, "field 'txtNumUnit'", TextView.class);
    txtNumUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_price_unit, "field 'txtPriceUnit' and method 'onClick'");
    target.txtPriceUnit = Utils.castView(view, R.id.txt_price_unit, "field 'txtPriceUnit'", TextView.class);
    txtPriceUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_made, "field 'txtMade' and method 'onClick'");
    target.txtMade = Utils.castView(view, R.id.txt_made, "field 'txtMade'", TextView.class);
    txtMadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", EditText.class);
    // These four image views and txt_ok are bound only for clicks. They have no field on the
    // activity, so nothing is assigned to target here.
    view = Utils.findRequiredView(source, R.id.imgGongyin, "method 'onClick'");
    imgGongyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNumUnit, "method 'onClick'");
    imgNumUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPriceUnit, "method 'onClick'");
    imgPriceUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMade, "method 'onClick'");
    imgMadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ok, "method 'onClick'");
    txtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseDefActivity target = this.target;
    // A second call to unbind fails here instead of silently running again on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field this binding set on the activity, so the activity no longer
    // references the view hierarchy after unbind.
    target.imgChooserShow = null;
    target.txtCategory = null;
    target.edtTitle = null;
    target.txtGongyin = null;
    target.edtNum = null;
    target.txtNumUnit = null;
    target.edtPrice = null;
    target.txtPriceUnit = null;
    target.txtMade = null;
    target.edtDesc = null;

    // Removing each listener matters because the anonymous listeners capture target. A view kept
    // alive elsewhere would otherwise keep the activity reachable.
    txtCategoryView.setOnClickListener(null);
    txtCategoryView = null;
    txtGongyinView.setOnClickListener(null);
    txtGongyinView = null;
    txtNumUnitView.setOnClickListener(null);
    txtNumUnitView = null;
    txtPriceUnitView.setOnClickListener(null);
    txtPriceUnitView = null;
    txtMadeView.setOnClickListener(null);
    txtMadeView = null;
    imgGongyinView.setOnClickListener(null);
    imgGongyinView = null;
    imgNumUnitView.setOnClickListener(null);
    imgNumUnitView = null;
    imgPriceUnitView.setOnClickListener(null);
    imgPriceUnitView = null;
    imgMadeView.setOnClickListener(null);
    imgMadeView = null;
    txtOkView.setOnClickListener(null);
    txtOkView = null;
  }
}
