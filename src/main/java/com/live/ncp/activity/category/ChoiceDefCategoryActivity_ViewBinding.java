/*
 * Connects ChoiceDefCategoryActivity's grid to its layout, using the window's decor view unless a
 * root view is given. unbind clears the field, and a second unbind throws IllegalStateException.
 */
package com.live.ncp.activity.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class ChoiceDefCategoryActivity_ViewBinding implements Unbinder {
    private ChoiceDefCategoryActivity target;

    @UiThread
    public ChoiceDefCategoryActivity_ViewBinding(ChoiceDefCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceDefCategoryActivity_ViewBinding(ChoiceDefCategoryActivity target, View source) {
        this.target = target;

        // Throws with a message naming field 'gv' if the layout has no view with this id or it is
        // not a GridView.
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceDefCategoryActivity target = this.target;
        // Guards against a double unbind, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv = null;
    }
}
