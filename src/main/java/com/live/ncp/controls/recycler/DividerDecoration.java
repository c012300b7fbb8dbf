/*
 * Draws single-color dividers. getItemOffsets reserves heightPx after every item, below it or to
 * its right depending on orientation, and onDraw paints a filled rectangle into that gap for each
 * attached child. Both methods must agree on which side they use, or the line would overlap item
 * content.
 */
package com.live.ncp.controls.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Divider of one color. orientation is that of the line: LinearLayout.HORIZONTAL (0) draws a line
 * of heightPx under each item (vertical lists), VERTICAL one of heightPx right of each item.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mOrientation;
    private final int mHeight;

    public DividerDecoration(Context context, int orientation, int heightPx, int color) {
        mOrientation = orientation;
        mHeight = heightPx;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayout.HORIZONTAL) {
            // Every item gets the gap, the last one included, so a vertical list also ends with a
            // divider.
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, mHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayout.HORIZONTAL) {
                // The line starts past the bottom margin; e.g. a child ending at 100 px with no
                // margin and heightPx 2 gets a line from 100 to 102.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + mHeight, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop(), left + mHeight, child.getBottom(), mPaint);
            }
        }
    }
}
