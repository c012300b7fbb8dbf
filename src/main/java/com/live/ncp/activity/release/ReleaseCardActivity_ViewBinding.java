/*
 * Connects a ReleaseCardActivity to the views in its layout and sends clicks on seven of those
 * views to the activity's single onClick(View) method. The constructor looks up each required view
 * by id. Where the activity has a matching field, it casts the view into that field. It also keeps
 * every clickable view in a field of its own so its listener can be removed later. The constructor
 * must run before unbind. unbind clears the activity's view fields, detaches every listener, and
 * can succeed only once per binding.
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

public class ReleaseCardActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; unbind sets it to null and uses that null as its
     * "already unbound" check.
     */
    private ReleaseCardActivity target;

    /**
     * These references exist only so unbind can remove the listeners it set; the activity has no
     * fields for the last two views.
     */
    private View txtGongyinView;
    private View txtCategoryView;
    private View txtPriceUnitView;
    private View txtStartView;
    private View txtEndView;
    private View imgPriceUnitView;
    private View txtOkView;


    @UiThread
    public ReleaseCardActivity_ViewBinding(ReleaseCardActivity target) {
        // Searches the window's decor view, so the lookups find the activity's views only once its
        // layout has been set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseCardActivity_ViewBinding(ReleaseCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description in its message if the id is absent, so a
        // layout missing any bound id fails here at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.txt_gongyin, "field 'txtGongyin' and method 'onClick'");
        target.txtGongyin = Utils.castView(view, R.id.txt_gongyin, "field 'txtGongyin'", TextView.class);
        txtGongyinView = view;
        // Every listener forwards to the same target.onClick, so the activity has to tell the
        // views apart by the id of v; the debouncing base class drops repeated clicks that arrive
        // in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that need no click handling are looked up and cast in a single call.
        target.txtTypeTip = Utils.findRequiredViewAsType(source, R.id.txt_type_tip, "field 'txtTypeTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_category, "field 'txtCategory' and method 'onClick'");
        target.txtCategory = Utils.castView(view, R.id.txt_category, "field 'txtCategory'", TextView.class);
        txtCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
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
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_start, "field 'txtStart' and method 'onClick'");
        target.txtStart = Utils.castView(view, R.id.txt_start, "field 'txtStart'", TextView.class);
        txtStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_end, "field 'txtEnd' and method 'onClick'");
        target.txtEnd = Utils.castView(view, R.id.txt_end, "field 'txtEnd'", TextView.class);
        txtEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", EditText.class);
        target.imgChooserShow = Utils.findRequiredViewAsType(source, R.id.imgChooserShow, "field 'imgChooserShow'", ImgChooserView.class);

        // Click-only views: the description names just the method, and no activity field receives
        // them.
        view = Utils.findRequiredView(source, R.id.img_price_unit, "method 'onClick'");
        imgPriceUnitView = view;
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
        // The field is copied and then cleared before any other work, so a second unbind call
        // reaches the null check and throws.
        ReleaseCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point any activity code that reads these fields gets null, so it must not
        // touch them once unbound.
        target.txtGongyin = null;
        target.txtTypeTip = null;
        target.txtCategory = null;
        target.edtTitle = null;
        target.edtPrice = null;
        target.txtPriceUnit = null;
        target.edtName = null;
        target.edtTel = null;
        target.txtStart = null;
        target.txtEnd = null;
        target.edtDesc = null;
        target.imgChooserShow = null;

        // Each listener is detached before its reference is dropped, because the listeners capture
        // target and would otherwise keep the activity reachable through its views.
        txtGongyinView.setOnClickListener(null);
        txtGongyinView = null;
        txtCategoryView.setOnClickListener(null);
        txtCategoryView = null;
        txtPriceUnitView.setOnClickListener(null);
        txtPriceUnitView = null;
        txtStartView.setOnClickListener(null);
        txtStartView = null;
        txtEndView.setOnClickListener(null);
        txtEndView = null;
        imgPriceUnitView.setOnClickListener(null);
        imgPriceUnitView = null;
        txtOkView.setOnClickListener(null);
        txtOkView = null;
    }
}
