// Stand-in for the QQ open SDK (com.tencent.tauth): only what this app calls, written from its callers; sign-in and share answer cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * There is no QQ app to hand over to: login and shareToQQ answer onCancel (from the main
 * thread's queue). A session is valid once a token and an open id are set and the token has not
 * expired.
 */
public class Tencent {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        answerCancelled(listener);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerCancelled(listener);
    }

    private void answerCancelled(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)
                && System.currentTimeMillis() < expiresAt;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * expiresIn is the token's lifetime in seconds, as QQ gives it.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        try {
            expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        } catch (NumberFormatException e) {
            expiresAt = 0;
        }
    }

    /**
     * No request ever goes to QQ, so no activity result belongs to one: nothing is handled.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
