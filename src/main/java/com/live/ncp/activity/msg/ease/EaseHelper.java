package com.live.ncp.activity.msg.ease;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.live.ncp.base.AppConfig;
import com.live.ncp.base.ClientApplication;

/**
 * Starts the chat UI once per process, with the app's default notification settings.
 */
public class EaseHelper {
    private static boolean initialized = false;

    private EaseHelper() {
    }

    /**
     * Safe to call again (UserCenter calls it at every chat login); only the first call works.
     */
    public static synchronized void init(ClientApplication application) {
        if (initialized || application == null) {
            return;
        }
        EMOptions options = new EMOptions();
        if (EaseUI.getInstance().init(application, options)) {
            EaseUI.getInstance().setSettingsProvider(AppConfig.defaultProvider);
            initialized = true;
        }
    }
}
