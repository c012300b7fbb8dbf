// Plain stand-in for the Easemob chat SDK (com.hyphenate): keeps conversations on this device; only what this app calls.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private Context context;
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Only the application context is kept; the options, which the SDK uses for its app key and
     * settings, are ignored here.
     */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * There is no server to check the password against: any non-empty user name signs in.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(101, "invalid user name");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    /**
     * unbindToken is ignored here, whereas the SDK uses it to unbind the device's push token.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        chatroomManager.leaveAll(currentUser);
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
