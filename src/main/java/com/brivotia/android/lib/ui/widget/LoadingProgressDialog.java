package com.brivotia.android.lib.ui.widget;

import android.content.Context;

/**
 * The loading dialog of BaseActivity: the same view as CommonDataHandleDialog (rotating image and
 * message, style LoadingProgressDialogStyle), with a show that returns this type.
 */
public class LoadingProgressDialog extends CommonDataHandleDialog {

    public LoadingProgressDialog(Context context) {
        super(context);
    }

    /**
     * Creates and shows the dialog. The title is not displayed; only the message is.
     */
    public static LoadingProgressDialog show(Context context, String title, String message) {
        LoadingProgressDialog dialog = new LoadingProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }
}
