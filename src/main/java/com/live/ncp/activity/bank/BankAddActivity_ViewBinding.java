/*
 * Binds the four input fields and the submit view of BankAddActivity to their layout views. It
 * sends clicks on the submit view to onViewClicked through a debouncing listener. unbind undoes
 * this once: it clears the activity's fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.live.ncp.activity.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.ncp.R;

public class BankAddActivity_ViewBinding implements Unbinder {
    private BankAddActivity target;

    /**
     * Kept so that unbind can remove the click listener set here.
     */
    private View txtEmbodyView;

    @UiThread
    public BankAddActivity_ViewBinding(BankAddActivity target) {
        // Looks views up under the window's decor view, which holds the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankAddActivity_ViewBinding(final BankAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view is of the wrong type. The
        // message string names the field in that error.
        target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtUserName'", EditText.class);
        target.edtBankcardNum = Utils.findRequiredViewAsType(source, R.id.edt_fund, "field 'edtBankcardNum'", EditText.class);
        target.edtUserIdNum = Utils.findRequiredViewAsType(source, R.id.edt_id_num, "field 'edtUserIdNum'", EditText.class);
        target.edtUserPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtUserPhoneNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_embody, "field 'txtEmbody' and method 'onViewClicked'");
        target.txtEmbody = Utils.castView(view, R.id.txt_embody, "field 'txtEmbody'", TextView.class);
        txtEmbodyView = view;
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so a quick double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BankAddActivity target = this.target;
        // Nulling target first makes a repeated unbind fail here instead of touching fields that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtUserName = null;
        target.edtBankcardNum = null;
        target.edtUserIdNum = null;
        target.edtUserPhoneNum = null;
        target.txtEmbody = null;

        txtEmbodyView.setOnClickListener(null);
        txtEmbodyView = null;
    }
}
