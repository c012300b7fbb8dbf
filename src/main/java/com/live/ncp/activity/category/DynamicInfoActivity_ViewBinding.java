/*
 * Connects DynamicInfoActivity's annotated fields and click handler to views in its layout. The
 * constructor finds each view by id under a source view and stores it in the activity, and unbind
 * clears those references again. Both click listeners forward to onViewClicked. A binding can be
 * unbound only once, because a second unbind throws.
 */
package com.live.ncp.activity.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets this to null, which is how a repeated unbind is
     * detected.
     */
    private DynamicInfoActivity target;

    /**
     * The chat and call views are kept here so that unbind can detach their click listeners.
     */
    private View view2131297353;
    private View view2131297349;

    @UiThread
    public DynamicInfoActivity_ViewBinding(DynamicInfoActivity target) {
        // The window's decor view is the lookup root, so ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicInfoActivity_ViewBinding(final DynamicInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the id is absent or the view has the wrong
        // type. The quoted text names the field in that error.
        target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_chat, "field 'txtChat' and method 'onViewClicked'");
        target.txtChat = Utils.castView(view, R.id.txt_chat, "field 'txtChat'", TextView.class);
        view2131297353 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_call, "field 'txtCall' and method 'onViewClicked'");
        target.txtCall = Utils.castView(view, R.id.txt_call, "field 'txtCall'", TextView.class);
        view2131297349 = view;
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
        DynamicInfoActivity target = this.target;
        // Throwing here stops a second unbind from touching fields and listeners that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lst = null;
        target.refreshLayout = null;
        target.txtChat = null;
        target.txtCall = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        view2131297353.setOnClickListener(null);
        view2131297353 = null;
        view2131297349.setOnClickListener(null);
        view2131297349 = null;
    }
}
