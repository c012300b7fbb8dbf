package com.live.ncp.controls.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.live.ncp.controls.wiget.CustomeizedListView;

/**
 * ListView at its full content height whose rows take no touch: a tap goes to the parent, e.g.
 * the row of an outer list.
 */
public class ExpandListUnClickView extends CustomeizedListView {
    public ExpandListUnClickView(Context context) {
        super(context);
    }

    public ExpandListUnClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
