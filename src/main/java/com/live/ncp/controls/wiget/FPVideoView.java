/*
 * Extends the Tencent TXCloudVideoView so its playback log goes to an FPLogView overlay. The
 * overlay is added at full size and starts hidden. disableLog toggles its visibility, and clearLog
 * and setLogText forward straight to it.
 */
package com.live.ncp.controls.wiget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class FPVideoView extends TXCloudVideoView {

    private FPLogView mTXLogView;

    public FPVideoView(Context context) {
        this(context, null);
    }

    public FPVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mTXLogView = new FPLogView(context);
        addView(mTXLogView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTXLogView.setVisibility(View.GONE);
    }

    @Override
    public void disableLog(boolean b) {
        // True hides the overlay and false shows it; the text it holds is kept either way.
        if (b) {
            mTXLogView.setVisibility(View.GONE);
        } else {
            mTXLogView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearLog() {
        mTXLogView.clearLog();
    }

    @Override
    public void setLogText(Bundle status, Bundle netStatus, int playType) {
        mTXLogView.setLogText(status, netStatus, playType);
    }

}
