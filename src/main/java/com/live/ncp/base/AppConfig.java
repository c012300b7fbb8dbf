package com.live.ncp.base;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.live.ncp.BuildConfig;

/**
 * App-wide settings.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    /**
     * The chat notification settings used outside the live room: notify, sound, vibrate and
     * speaker all on. LivingActivity mutes them while open and restores this one on leaving.
     */
    public static EaseUI.EaseSettingsProvider defaultProvider = new EaseUI.EaseSettingsProvider() {
        @Override
        public boolean isMsgNotifyAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isMsgSoundAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isMsgVibrateAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isSpeakerOpened() {
            return true;
        }
    };

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * True in a debug build: verification codes returned by the server are then filled in.
     */
    public boolean getDebug() {
        return BuildConfig.IS_DEBUG;
    }
}
