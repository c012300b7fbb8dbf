package com.live.ncp.controls.view;

import android.content.Context;
import android.util.AttributeSet;

import com.live.ncp.controls.wiget.CustomeizedListView;

/**
 * ListView at its full content height, for use inside a ScrollView.
 */
public class ExpandListView extends CustomeizedListView {
    public ExpandListView(Context context) {
        super(context);
    }

    public ExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
