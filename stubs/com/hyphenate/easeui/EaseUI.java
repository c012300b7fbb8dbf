// Plain stand-in for EaseUI, the Easemob chat UI library (com.hyphenate.easeui): views made in code, no resources; only what this app calls.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {

    private static final EaseUI instance = new EaseUI();

    private final EaseNotifier notifier = new EaseNotifier();
    private EaseSettingsProvider settingsProvider;

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * Always true here; EaseUI's init returns early once done and gives false outside the app's
     * main process.
     */
    public boolean init(Context context, EMOptions options) {
        EMClient.getInstance().init(context, options);
        return true;
    }

    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public interface EaseSettingsProvider {

        boolean isMsgNotifyAllowed(EMMessage message);

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);

        boolean isSpeakerOpened();
    }
}
