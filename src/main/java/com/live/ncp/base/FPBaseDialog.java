/*
 * Dialog base whose show() first finds the Activity behind its context and declines to show over
 * an Activity that is finishing.
 */
package com.live.ncp.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.brivotia.android.lib.ui.BaseActivity;

public class FPBaseDialog extends Dialog {

    public FPBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected FPBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public FPBaseDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        Context context = getContext();
        // Unwraps ContextWrapper layers, such as a theme wrapper, until it reaches an Activity or
        // a wrapper without a base context.
        while (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // The dialog is skipped only when the Activity is finishing, unless it is a BaseActivity
        // that still reports itself as showing; when no Activity is found, the dialog is shown.
        if (context instanceof BaseActivity && ((BaseActivity) context).isActivityShowing()
                || context instanceof Activity && !((Activity) context).isFinishing()) {
            super.show();
        } else if (!(context instanceof Activity)) {
            super.show();
        }
    }
}
