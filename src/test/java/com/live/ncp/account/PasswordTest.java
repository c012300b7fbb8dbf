/*
 * One UserForgetPasswordActivity serves both the reset opened from login and the change opened
 * from settings. setPassword requests an SMS code, reads it from the store's smsCodes row for the
 * phone shown, enters the new password twice and expects the screen to finish. The test resets,
 * proves the old password fails and the new one logs in, then changes it again.
 */
package com.live.ncp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.user.UserForgetPasswordActivity;
import com.live.ncp.activity.user.UserLoginActivity;

import org.junit.Test;

/** A forgotten password reset (type 1) and a password change (type 2). */
public class PasswordTest extends AccountTest {

    /**
     * The phone is read from the screen: typed by the caller for a reset, already filled in for a
     * change.
     */
    private void setPassword(UserForgetPasswordActivity screen, String password) {
        click(screen, R.id.txt_get_code);
        toast("验证码已发送，请查收!");
        String phone = text(screen, R.id.edt_phone);
        // The code exists only after the send, so the sent toast is awaited first.
        type(screen, R.id.edt_verified_code, String.valueOf(server.store().find("smsCodes", "mobile", phone).get("code")));
        type(screen, R.id.edt_pwd, password);
        type(screen, R.id.edt_pwd2, password);
        click(screen, R.id.btn_ok);
        toast("修改成功");
        assertTrue(screen.isFinishing());
        // Lets the finish and the screen below it settle before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only submits; callers check the toast or the next screen.
     */
    private void tryLogin(UserLoginActivity login, String password) {
        type(login, R.id.edt_for_user_phone, PHONE);
        type(login, R.id.edt_for_user_password, password);
        click(login, R.id.btn_for_user_login);
    }

    @Test
    public void resetAndChangedPasswordsReplaceTheOldOnes() {
        MainActivity main = startApp();
        tab(main, 4);
        click(main, R.id.btn_for_user_logout);
        UserLoginActivity login = next(main, UserLoginActivity.class);
        click(login, R.id.txt_for_forget_password);
        UserForgetPasswordActivity forget = next(login, UserForgetPasswordActivity.class);
        type(forget, R.id.edt_phone, PHONE);
        setPassword(forget, "reset1");
        // The old password must now be refused.
        tryLogin(login, PASSWORD);
        toast("登录失败:帐号或密码错误");
        shadowOf(Looper.getMainLooper()).idle();
        tryLogin(login, "reset1");
        main = next(login, MainActivity.class);

        tab(main, 4);
        click(main, R.id.ll_setting_xgmm_container);
        UserForgetPasswordActivity change = next(main, UserForgetPasswordActivity.class);
        assertEquals(PHONE, text(change, R.id.edt_phone));
        setPassword(change, "change2");
        // The store's password field holds exactly the new text.
        assertEquals("change2", member(PHONE).get("password"));
        assertEquals(change.getString(R.string.changePassword), text(change, R.id.title_bar_title_txt));
    }
}
