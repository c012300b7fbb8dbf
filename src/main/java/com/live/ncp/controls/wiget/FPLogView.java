/*
 * Shows the player's play type and every key-value pair of the two status bundles as small white
 * text on a translucent dark background. setLogText rebuilds the whole text on each call and keeps
 * nothing from earlier calls, and clearLog empties it.
 */
package com.live.ncp.controls.wiget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Overlay of an FPVideoView that lists the player's status and net status bundles.
 */
public class FPLogView extends TextView {

    public FPLogView(Context context) {
        this(context, null);
    }

    public FPLogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 96 out of 255 keeps the video visible behind the text.
        setBackgroundColor(Color.argb(96, 0, 0, 0));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    public void setLogText(Bundle status, Bundle netStatus, int playType) {
        StringBuilder text = new StringBuilder("type: ").append(playType).append('\n');
        append(text, status);
        append(text, netStatus);
        setText(text);
    }

    /**
     * A null bundle adds nothing. Lines follow the Bundle's keySet iteration order, which is not
     * sorted; a null value prints as "null".
     */
    private static void append(StringBuilder text, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            text.append(key).append(": ").append(bundle.get(key)).append('\n');
        }
    }

    public void clearLog() {
        setText("");
    }
}
