/*
 * A LinearLayout that measures its own width normally, then lays out its children in a square with
 * that width as both sides.
 */
package com.live.ncp.controls.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A squre linearlayout, whose width and height always equal to each other
 */
public class SquareLinearLayout extends LinearLayout {
    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the incoming spec. Both dimensions are then forced to EXACTLY that
        // width, so for a 300px exact width and a 500px at-most height, children are measured in a
        // 300 by 300 box.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY));
    }
}
