/*
 * Each addLikeView call adds a heart glyph, in a random one of four colors, at the bottom centre.
 * It animates the heart for 2000 ms and removes it when the animation ends, so hearts do not pile
 * up as children.
 */
package com.live.ncp.controls.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Area in which each addLikeView floats a small heart up from the bottom, fading out.
 */
public class FlowLikeView extends FrameLayout {

    private static final int[] COLORS = {Color.RED, Color.MAGENTA, Color.rgb(0xff, 0x98, 0x00), Color.rgb(0x2b, 0xb2, 0x4c)};

    private final Random random = new Random();

    public FlowLikeView(Context context) {
        super(context);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeView() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The heart rises 80% of the current height and drifts by (r − 0.5) × width / 2, which is
        // up to a quarter of the width either side; e.g. a width of 400 and r of 0.9 move it 80 px
        // right. Before layout the size is 0, so the heart just fades in place.
        heart.animate()
                .translationY(-getHeight() * 0.8f)
                .translationX((random.nextFloat() - 0.5f) * getWidth() / 2)
                .alpha(0)
                .setDuration(2000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(heart);
                    }
                });
    }
}
