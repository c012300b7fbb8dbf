// Plain stand-in for EaseUI, the Easemob chat UI library (com.hyphenate.easeui): views made in code, no resources; only what this app calls.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * No microphone here: nothing is recorded and the view stays hidden.
 */
public class EaseVoiceRecorderView extends FrameLayout {

    public EaseVoiceRecorderView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        return false;
    }

    public interface EaseVoiceRecorderCallback {

        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
