// Stand-in for makeapp's ViewUtil (com.makeapp.android.util): only what this app calls, written from its callers.
package com.makeapp.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Acts on the view with the given id in a view, activity or dialog and returns it (nothing is
 * done, and null returned, when there is no such view).
 */
public class ViewUtil {

    public static View setViewVisibility(View root, int id, int visibility) {
        return setVisibility(root == null ? null : root.findViewById(id), visibility);
    }

    public static View setViewVisibility(Activity activity, int id, int visibility) {
        return setVisibility(activity == null ? null : activity.findViewById(id), visibility);
    }

    public static View setViewVisibility(Dialog dialog, int id, int visibility) {
        return setVisibility(dialog == null ? null : dialog.findViewById(id), visibility);
    }

    public static View setViewOnClickListener(View root, int id, View.OnClickListener listener) {
        return setOnClickListener(root == null ? null : root.findViewById(id), listener);
    }

    public static View setViewOnClickListener(Activity activity, int id, View.OnClickListener listener) {
        return setOnClickListener(activity == null ? null : activity.findViewById(id), listener);
    }

    public static View setViewOnClickListener(Dialog dialog, int id, View.OnClickListener listener) {
        return setOnClickListener(dialog == null ? null : dialog.findViewById(id), listener);
    }

    public static View setViewBackgroundResource(View root, int id, int resId) {
        View view = root == null ? null : root.findViewById(id);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
        return view;
    }

    private static View setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
        return view;
    }

    private static View setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }
}
