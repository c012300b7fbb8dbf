/*
 * Single-line marquee TextView that scrolls endlessly from the moment it is created.
 */
package com.live.ncp.controls.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line TextView whose text scrolls sideways (marquee) without needing focus.
 */
public class ScrollTextView extends TextView {

    public ScrollTextView(Context context) {
        super(context);
        init();
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /**
     * A marquee runs only in a focused or selected view; always reporting focus keeps it running
     * even while another view holds real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
