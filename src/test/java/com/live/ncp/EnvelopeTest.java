/*
 * Exercises requests made through HttpClientUtil against the test server and checks what reaches a
 * HttpResultCallback: parsed data on an ok answer, the server's message on an error, and on "token
 * failed" also a logout and the login screen. Each test starts the app, sends one request with a
 * Recorder, polls with waitUntil until one of the Recorder's fields is set, then asserts on it.
 */
package com.live.ncp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.user.UserLoginActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.entity.UpgradeEntity;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;

import org.junit.Test;

/** HttpResultCallback's reading of the server's envelope: ok, error and "token failed". */
public class EnvelopeTest extends AppTest {

    /** Records what the app's callback was handed. */
    static class Recorder<T> extends HttpResultCallback<T> {
        /**
         * Both fields stay null until the matching callback runs, so null means "no answer yet" to
         * the polling tests.
         */
        T data;
        String error;

        @Override
        public void onSuccess(T data, int totalRecord, int pageCount) {
            this.data = data;
        }

        @Override
        public void onFailure(String code, String message) {
            error = message;
        }
    }

    @Test
    public void okAnswerIsParsedIntoTheCallbacksType() {
        startApp();
        // The empty braces make an anonymous subclass, so UpgradeEntity is kept in its generic
        // superclass and can be read at runtime; a plain new Recorder<UpgradeEntity>() would erase
        // it.
        Recorder<UpgradeEntity> answer = new Recorder<UpgradeEntity>() {};
        HttpClientUtil.Other.upgradeApp(answer);
        waitUntil(() -> answer.data != null);
        assertEquals("509", answer.data.getApp_version());
    }

    @Test
    public void errorAnswerReachesOnFailureWithTheServersMessage() {
        startApp();
        Recorder<UserInfoEntity> answer = new Recorder<UserInfoEntity>() {};
        HttpClientUtil.User.userLoginForPhone("13800000001", "wrong-password", answer);
        waitUntil(() -> answer.error != null);
        // The message is also the assertion's failure text; only a non-empty message is required.
        assertTrue(answer.error, answer.error.length() > 0);
    }

    @Test
    public void tokenFailedLogsOutAndOpensLogin() {
        MainActivity main = login(startApp(), "13800000001", "123456");
        assertTrue(UserCenter.getInstance().isLogin());
        // The member's token in the store is replaced after login, so the token the app still
        // holds no longer matches it.
        server.store().find("members", "member_account", "13800000001").put("member_token", "stale");
        Recorder<UserInfoEntity> answer = new Recorder<UserInfoEntity>() {};
        HttpClientUtil.User.getInfo(answer);
        waitUntil(() -> answer.error != null);
        assertEquals("token failed", answer.error);
        assertFalse(UserCenter.getInstance().isLogin());
        next(main, UserLoginActivity.class);
    }
}
