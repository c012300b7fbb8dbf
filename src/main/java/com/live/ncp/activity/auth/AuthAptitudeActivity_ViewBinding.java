/*
 * Connects AuthAptitudeActivity's four annotated fields to views found by id under a root view,
 * with no click handlers. unbind sets the same four fields back to null and can run only once.
 */
package com.live.ncp.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class AuthAptitudeActivity_ViewBinding implements Unbinder {
    private AuthAptitudeActivity target;

    @UiThread
    public AuthAptitudeActivity_ViewBinding(AuthAptitudeActivity target) {
        // The window's decor view is the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthAptitudeActivity_ViewBinding(AuthAptitudeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has an unexpected type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.edtNzName = Utils.findRequiredViewAsType(source, R.id.edt_nz_name, "field 'edtNzName'", EditText.class);
        target.txtUserAptitude = Utils.findRequiredViewAsType(source, R.id.txt_for_user_aptitude, "field 'txtUserAptitude'", TextView.class);
        target.startEnterpriseNZAuth = Utils.findRequiredViewAsType(source, R.id.start_business_nz_auth, "field 'startEnterpriseNZAuth'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthAptitudeActivity target = this.target;
        // Calling unbind a second time throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.edtNzName = null;
        target.txtUserAptitude = null;
        target.startEnterpriseNZAuth = null;
    }
}
