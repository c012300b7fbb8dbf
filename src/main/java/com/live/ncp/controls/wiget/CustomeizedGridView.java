/*
 * A GridView that lays out all of its rows at full height instead of scrolling them itself, so it
 * can sit inside another scrolling container.
 */
package com.live.ncp.controls.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomeizedGridView extends GridView {
    public CustomeizedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeizedGridView(Context context) {
        super(context);
    }

    public CustomeizedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take its full content height inside a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height is changed; the width spec from the parent is used as is.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
