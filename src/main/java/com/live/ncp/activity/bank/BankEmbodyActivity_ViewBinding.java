/*
 * Binds BankEmbodyActivity's title-bar text, card picker row, amount field, bank label and submit
 * view to the layout. Clicks on the picker row and the submit view both go to onViewClicked, which
 * switches on the view id. unbind clears the fields and both listeners once; a second call throws
 * IllegalStateException.
 */
package com.live.ncp.activity.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class BankEmbodyActivity_ViewBinding implements Unbinder {
    private BankEmbodyActivity target;

    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View llManagerView;
    private View txtEmbodyView;

    @UiThread
    public BankEmbodyActivity_ViewBinding(BankEmbodyActivity target) {
        // Binds against the decor view so ids anywhere in the window, including the title bar, are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankEmbodyActivity_ViewBinding(final BankEmbodyActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_right_txt, "field 'txtTitleBar'", TextView.class);
        // A view that gets a listener is looked up once, cast to the field type, and then stored
        // for unbind.
        view = Utils.findRequiredView(source, R.id.ll_manager, "field 'llManager' and method 'onViewClicked'");
        target.llManager = Utils.castView(view, R.id.ll_manager, "field 'llManager'", LinearLayout.class);
        llManagerView = view;
        // Debouncing listener. The clicked view is passed through so onViewClicked can tell which
        // view fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_embody, "field 'txtEmbody' and method 'onViewClicked'");
        target.txtEmbody = Utils.castView(view, R.id.txt_embody, "field 'txtEmbody'", TextView.class);
        txtEmbodyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtFund = Utils.findRequiredViewAsType(source, R.id.edt_fund, "field 'edtFund'", EditText.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankEmbodyActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitleBar = null;
        target.llManager = null;
        target.txtEmbody = null;
        target.edtFund = null;
        target.tvBank = null;

        // The listeners are removed before the references are dropped, so these views no longer
        // call into the activity.
        llManagerView.setOnClickListener(null);
        llManagerView = null;
        txtEmbodyView.setOnClickListener(null);
        txtEmbodyView = null;
    }
}
