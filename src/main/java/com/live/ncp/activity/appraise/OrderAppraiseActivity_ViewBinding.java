/*
 * Connects OrderAppraiseActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the appraise button to onViewClicked. unbind reverses every assignment and
 * removes the click listener. It can run only once per binding.
 */
package com.live.ncp.activity.appraise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.live.ncp.controls.view.ImgChooserView;
import com.live.ncp.controls.view.RatingBar;

public class OrderAppraiseActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and set to null there, which also marks the binding as cleared.
     */
    private OrderAppraiseActivity target;

    private View view2131297322;

    @UiThread
    public OrderAppraiseActivity_ViewBinding(OrderAppraiseActivity target) {
        // Uses the window's decor view as the root, so it only works after the content view has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderAppraiseActivity_ViewBinding(final OrderAppraiseActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type. The quoted text names the field
        // in that error.
        target.lstOrder = Utils.findRequiredViewAsType(source, R.id.lstOrder, "field 'lstOrder'", ListView.class);
        target.rbDescription = Utils.findRequiredViewAsType(source, R.id.rbDescription, "field 'rbDescription'", RatingBar.class);
        target.rbService = Utils.findRequiredViewAsType(source, R.id.rbService, "field 'rbService'", RatingBar.class);
        target.rbLogistics = Utils.findRequiredViewAsType(source, R.id.rbLogistics, "field 'rbLogistics'", RatingBar.class);
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
        target.imgChooserShow = Utils.findRequiredViewAsType(source, R.id.imgChooserShow, "field 'imgChooserShow'", ImgChooserView.class);
        view = Utils.findRequiredView(source, R.id.txtAppraise, "method 'onViewClicked'");
        // Kept so unbind can take the listener off this view later.
        view2131297322 = view;
        // The debouncing listener drops rapid repeat clicks, which keeps a double tap from
        // submitting twice.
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
        OrderAppraiseActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lstOrder = null;
        target.rbDescription = null;
        target.rbService = null;
        target.rbLogistics = null;
        target.edtContent = null;
        target.imgChooserShow = null;

        // Removing the listener stops the button from keeping a reference to the activity through
        // the anonymous listener.
        view2131297322.setOnClickListener(null);
        view2131297322 = null;
    }
}
