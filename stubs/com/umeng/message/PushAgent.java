// Stand-in for the Umeng push SDK (com.umeng.message): only what this app calls, written from its callers; no push service.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

/**
 * With no push service there is nothing to report an app start to; registering hands back a
 * device token made for this process.
 */
public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onSuccess(UUID.randomUUID().toString().replace("-", ""));
    }
}
