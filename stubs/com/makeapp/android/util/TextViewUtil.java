// Stand-in for makeapp's TextViewUtil (com.makeapp.android.util): only what this app calls, written from its callers.
package com.makeapp.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Sets the text of the TextView with the given id in a view, activity or dialog and returns it
 * (null when there is no such view).
 */
public class TextViewUtil {

    public static TextView setText(View root, int id, CharSequence text) {
        return setText(root == null ? null : (TextView) root.findViewById(id), text);
    }

    public static TextView setText(Activity activity, int id, CharSequence text) {
        return setText(activity == null ? null : (TextView) activity.findViewById(id), text);
    }

    public static TextView setText(Dialog dialog, int id, CharSequence text) {
        return setText(dialog == null ? null : (TextView) dialog.findViewById(id), text);
    }

    private static TextView setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
        return textView;
    }
}
