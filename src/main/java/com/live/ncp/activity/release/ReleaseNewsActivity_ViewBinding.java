/*
 * Connects ReleaseNewsActivity's annotated fields and click handler to the views in its layout,
 * using ButterKnife. The constructor looks up every required view and sends clicks on the category
 * and OK views to onClick. unbind clears those fields and listeners, and it may be called only
 * once.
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

public class ReleaseNewsActivity_ViewBinding implements Unbinder {
    private ReleaseNewsActivity target;

    private View txtCategoryView;
    private View txtOkView;

    @UiThread
    public ReleaseNewsActivity_ViewBinding(ReleaseNewsActivity target) {
        // With no source view, lookups run against the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseNewsActivity_ViewBinding(final ReleaseNewsActivity target, View source) {
        this.target = target;

        target.imgChooserShow = Utils.findRequiredViewAsType(source, R.id.imgChooserShow, "field 'imgChooserShow'", ImgChooserView.class);
        // ButterKnife's required lookups throw if the view id is not found in the source.
        View view = Utils.findRequiredView(source, R.id.txtCategory, "field 'txtCategory' and method 'onClick'");
        target.txtCategory = Utils.castView(view, R.id.txtCategory, "field 'txtCategory'", TextView.class);
        txtCategoryView = view;
        // The debouncing listener ignores a click that arrives too soon after another, which
        // limits double submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
        target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edtDesc, "field 'edtDesc'", EditText.class);

        view = Utils.findRequiredView(source, R.id.txtOk, "method 'onClick'");
        txtOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseNewsActivity target = this.target;
        // A second unbind fails, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgChooserShow = null;
        target.txtCategory = null;
        target.edtTitle = null;
        target.edtDesc = null;

        // The stored views are kept so their click listeners can be removed here.
        txtCategoryView.setOnClickListener(null);
        txtCategoryView = null;
        txtOkView.setOnClickListener(null);
        txtOkView = null;

    }
}
