/*
 * Five-star rating view drawn from one star Path that the constructor builds. onMeasure sizes the
 * view to five stars plus four gaps. onDraw paints each star in a base color, then clips and
 * repaints the filled part. The float value is clamped to 0–5, so fractions show as partly filled
 * stars, while touches set whole stars only.
 */
package com.live.ncp.controls.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars, drawn in code. A touch sets the stars up to the touched one, unless the
 * layout says android:clickable="false".
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float starSize;
    private final float starSpacing;
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        // starSize is 20 dp in pixels and spacing is a fifth of it, e.g. 60 px stars with 12 px
        // gaps at density 3.
        starSpacing = starSize / 5;
        // Reads android:clickable from the layout, defaulting to true when the attribute is absent
        // or the view is built in code.
        setClickable(attrs == null || attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "clickable", true));
        // Ten vertices, 36° apart starting from the top, alternate between the outer radius (half
        // the size) and the inner one (a fifth), giving a five-pointed star inside a starSize
        // square.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? starSize / 2 : starSize / 5;
            float x = (float) (starSize / 2 + radius * Math.cos(angle));
            float y = (float) (starSize / 2 + radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public float getStartSize() {
        return star;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 60 px stars and 12 px gaps this is 5·60 + 4·12 = 348 px plus padding.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (starSize + starSpacing), getPaddingTop());
            paint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
            canvas.drawPath(starPath, paint);
            // e.g. star 3.5: stars 0–2 get a fill of at least 1 and are drawn whole, star 3 gets
            // 0.5 (left half), and star 4 gets −0.5 (none).
            float fill = Math.min(1, star - i);
            if (fill > 0) {
                canvas.clipRect(0, 0, starSize * fill, starSize);
                paint.setColor(Color.rgb(0xff, 0xb4, 0x00));
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // With a 72 px stride, x 100 gives 100/72 → 1, plus one = 2 stars. A touch left of the
            // first star still gives 1, and setStar caps anything past the fifth at 5.
            setStar((int) ((event.getX() - getPaddingLeft()) / (starSize + starSpacing)) + 1);
        }
        return true;
    }
}
