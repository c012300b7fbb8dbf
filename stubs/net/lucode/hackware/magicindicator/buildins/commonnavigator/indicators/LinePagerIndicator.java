// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only what this app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line along the bottom edge under the selected title, as wide as the title, sliding with the
 * pager.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLineHeight;
    private List<Integer> mColors = new ArrayList<>();
    private List<Rect> mPositions = new ArrayList<>();
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> positions) {
        mPositions = positions;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (position != mPosition || mOffset == 0f) {
            mPosition = position;
            mOffset = 0f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions == null || mPositions.isEmpty()) {
            return;
        }
        int last = mPositions.size() - 1;
        Rect current = mPositions.get(Math.max(0, Math.min(mPosition, last)));
        Rect next = mPositions.get(Math.max(0, Math.min(mPosition + 1, last)));
        float left = current.left + (next.left - current.left) * mOffset;
        float right = current.right + (next.right - current.right) * mOffset;
        // The colour jumps from one entry to the next in this stub; the library blends the current
        // and next page's colours by the scroll offset.
        int color = mColors.isEmpty() ? Color.BLACK : mColors.get(Math.max(0, mPosition) % mColors.size());
        mPaint.setColor(color);
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
