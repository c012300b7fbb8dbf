/*
 * Self-styled badge: init gives it a red rounded background, white 10 sp centred text and a 16 dp
 * minimum square, and starts it hidden. The static showUnreadCount then sets the text and
 * visibility together.
 */
package com.live.ncp.controls.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Small red badge with an unread count; hidden until showUnreadCount gives it a count.
 */
public class UnreadMsgView extends TextView {

    public UnreadMsgView(Context context) {
        super(context);
        init();
    }

    public UnreadMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int minSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setMinWidth(minSize);
        setMinHeight(minSize);
        // Side padding of a quarter of the minimum size (4 dp) keeps wider counts such as "99+"
        // away from the rounded ends.
        setPadding(minSize / 4, 0, minSize / 4, 0);
        setVisibility(View.GONE);
    }

    /**
     * Hides the badge at 0 (or less), shows the count otherwise ("99+" above 99).
     */
    public static void showUnreadCount(UnreadMsgView view, int count) {
        if (count <= 0) {
            view.setVisibility(View.GONE);
        } else {
            // e.g. 7 shows "7", 99 shows "99", and 150 shows "99+".
            view.setText(count > 99 ? "99+" : String.valueOf(count));
            view.setVisibility(View.VISIBLE);
        }
    }
}
