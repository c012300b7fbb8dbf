package com.live.ncp.controls.view;

import android.content.Context;
import android.util.AttributeSet;

import com.live.ncp.controls.wiget.CustomeizedGridView;

/**
 * GridView at its full content height, for use inside a ScrollView.
 */
public class ExpandGridView extends CustomeizedGridView {
    public ExpandGridView(Context context) {
        super(context);
    }

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
