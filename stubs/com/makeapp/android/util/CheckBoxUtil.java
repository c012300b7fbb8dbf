// Stand-in for makeapp's CheckBoxUtil (com.makeapp.android.util): only what this app calls, written from its callers.
package com.makeapp.android.util;

import android.view.View;
import android.widget.CompoundButton;

public class CheckBoxUtil {

    public static CompoundButton setViewChecked(View root, int id, boolean checked) {
        CompoundButton button = root == null ? null : (CompoundButton) root.findViewById(id);
        if (button != null) {
            button.setChecked(checked);
        }
        return button;
    }
}
