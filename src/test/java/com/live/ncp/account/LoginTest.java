/*
 * Logs in through the Mine tab, the publish tab and after a stale token, then checks UserCenter
 * and the Mine tab. Tab 4 is Mine and tab 2 publish. The last test feeds invalid or wrong input
 * and expects only toasts, with no login.
 */
package com.live.ncp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.user.UserAuthenticationActivity;
import com.live.ncp.activity.user.UserLoginActivity;
import com.live.ncp.base.UserCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Phone and password login, from the Mine prompt, the publish tab and a stale token. */
public class LoginTest extends AccountTest {

    @Test
    public void loginFromMinePromptShowsTheUserOnMine() {
        MainActivity main = loggedIn();
        tab(main, 4);
        assertEquals("农场主老王", text(main, R.id.tv_mine_nickname));
        // When logged in, the logout button reads the mine_logout string.
        assertEquals(main.getString(R.string.mine_logout), text(main, R.id.btn_for_user_logout));
        // UserCenter keeps the very token stored on the member row.
        assertEquals(member(PHONE).get("member_token"), UserCenter.getInstance().getUserToken());
    }

    @Test
    public void publishTabWhenLoggedOutAsksForLoginAndGoesOnLoggedIn() {
        MainActivity main = startApp();
        tab(main, 2);
        // While logged out the publish tab shows a dialog with a grid; its first item leads to the
        // login screen.
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        UserLoginActivity login = next(main, UserLoginActivity.class);
        // A second seeded user, whose nickname the Mine tab must then show.
        type(login, R.id.edt_for_user_phone, "13800000002");
        type(login, R.id.edt_for_user_password, PASSWORD);
        click(login, R.id.btn_for_user_login);
        main = next(login, MainActivity.class);
        tab(main, 4);
        assertEquals("果园小李", text(main, R.id.tv_mine_nickname));
    }

    @Test
    public void staleTokenLogsOutAndOpensLogin() {
        MainActivity main = loggedIn();
        // The token is changed after login, so the next request made with the old one is rejected.
        member(PHONE).put("member_token", "stale");
        tab(main, 4);
        click(main, R.id.ll_tool_wdrz_container);
        // The verification screen opens first; its rejected request then opens the login screen.
        next(next(main, UserAuthenticationActivity.class), UserLoginActivity.class);
        assertFalse(UserCenter.getInstance().isLogin());
    }

    @Test
    public void loginChecksItsInputAndShowsTheServersError() {
        MainActivity main = startApp();
        tab(main, 4);
        click(main, R.id.btn_for_user_logout);
        UserLoginActivity login = next(main, UserLoginActivity.class);
        // Each row is phone, password, expected toast: an empty and a 7-digit phone both fail the
        // 11-digit check, an empty password fails locally, and a wrong password gets the server's
        // error.
        String[][] cases = {
                {"", PASSWORD, "请输入11位有效手机号码"},
                {"1380000", PASSWORD, "请输入11位有效手机号码"},
                {PHONE, "", "请输入有效密码"},
                {PHONE, "654321", "登录失败:帐号或密码错误"},
        };
        for (String[] c : cases) {
            type(login, R.id.edt_for_user_phone, c[0]);
            type(login, R.id.edt_for_user_password, c[1]);
            click(login, R.id.btn_for_user_login);
            toast(c[2]);
            // Runs pending main-thread work before the next case types.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // None of the four attempts opened another screen.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
        assertFalse(UserCenter.getInstance().isLogin());
    }
}
