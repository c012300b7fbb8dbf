/*
 * Connects ChoiceBusinessActivity's grid and OK text view to its layout and sends OK clicks to
 * onViewClicked through a debouncing listener. unbind reverses this, and a second unbind throws.
 */
package com.live.ncp.activity.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class ChoiceBusinessActivity_ViewBinding implements Unbinder {
    private ChoiceBusinessActivity target;

    private View txtOkView;

    @UiThread
    public ChoiceBusinessActivity_ViewBinding(ChoiceBusinessActivity target) {
        // Without an explicit root, the views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceBusinessActivity_ViewBinding(final ChoiceBusinessActivity target, View source) {
        this.target = target;

        View view;
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
        // The lookup throws if the id is missing, and the message names both the field and the
        // click method that need this view.
        view = Utils.findRequiredView(source, R.id.txt_ok, "field 'txtOk' and method 'onViewClicked'");
        target.txtOk = Utils.castView(view, R.id.txt_ok, "field 'txtOk'", TextView.class);
        // The view is kept here so unbind can remove its click listener later.
        txtOkView = view;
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
        ChoiceBusinessActivity target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv = null;
        target.txtOk = null;

        // Removing the listener drops the listener's reference to the activity after unbind.
        txtOkView.setOnClickListener(null);
        txtOkView = null;
    }
}
