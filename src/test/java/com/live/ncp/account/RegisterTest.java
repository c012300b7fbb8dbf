/*
 * Drives the registration and third-party login screens through the UI helpers of AccountTest,
 * then checks the server store and UserCenter. Each test reaches UserLoginActivity through
 * openLogin and keeps that activity, so later steps can tap it again after a logout. The
 * registration test walks the agreement page and the SMS code request. It then makes three
 * register attempts, the first two meant to fail and the last to pass, and finally registers the
 * same number again and logs in by password. The other two tests feed login answers straight into
 * the app's QQ listener and its WeChat entry activity. An openid that no member has must lead to
 * registration, while a known openid must log its member in.
 */
package com.live.ncp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.other.ProtocolActivity;
import com.live.ncp.activity.user.UserInfoEditActivity;
import com.live.ncp.activity.user.UserLoginActivity;
import com.live.ncp.activity.user.UserRegisterActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/** Registration with an SMS code and the agreement (type 3); WeChat and QQ sign-in. */
public class RegisterTest extends AccountTest {
    /**
     * A number with no member yet; the default nickname asserted later is built from its last four
     * digits, "用户0009".
     */
    private static final String NEW_PHONE = "13900000009";

    /**
     * Goes to the Mine tab (index 4) and taps its login button, since the app starts with no user
     * logged in.
     */
    private UserLoginActivity openLogin() {
        MainActivity main = startApp();
        tab(main, 4);
        click(main, R.id.btn_for_user_logout);
        return next(main, UserLoginActivity.class);
    }

    /** Asks for the code as a user does and returns the one the stand-in sent by SMS. */
    private String askCode(UserRegisterActivity register, String phone) {
        type(register, R.id.edt_phone, phone);
        click(register, R.id.txt_get_code);
        toast("验证码已发送，请查收!");
        // The code is read back from the smsCodes row for this mobile, so the test never fixes it
        // in advance; String.valueOf turns a numeric code into text that can be typed.
        return String.valueOf(server.store().find("smsCodes", "mobile", phone).get("code"));
    }

    private void fill(UserRegisterActivity register, String code, String password) {
        // Idling first lets pending toasts and responses settle, so the form is filled in its
        // current state.
        shadowOf(Looper.getMainLooper()).idle();
        type(register, R.id.edit_verified_code, code);
        type(register, R.id.edt_password, password);
        type(register, R.id.edt_reinput_password, password);
        click(register, R.id.btn_register);
    }

    @Test
    public void registersWithTheSmsCodeOnceAndThenLogsIn() {
        UserLoginActivity login = openLogin();
        click(login, R.id.txt_for_immediate_register);
        UserRegisterActivity register = next(login, UserRegisterActivity.class);
        click(register, R.id.view_register_protocal);
        ProtocolActivity protocol = next(register, ProtocolActivity.class);
        // The registration agreement is the editors row of type 3, and the protocol page must load
        // exactly its content.
        Object agreement = server.store().find("editors", "editor_type", "3").get("editor_content");
        WebView web = protocol.findViewById(R.id.webView);
        // The page loads its content asynchronously, so the assertion waits for the first
        // loadDataWithBaseURL call.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(agreement, shadowOf(web).getLastLoadDataWithBaseURL().data);

        String code = askCode(register, NEW_PHONE);
        // The wrong code is built to differ from the real one: if the server sent 000000 the test
        // types 111111, otherwise 000000, so this attempt always fails with the code error.
        fill(register, "000000".equals(code) ? "111111" : "000000", "abcdef");
        toast("验证码错误");
        ImageView box = register.findViewById(R.id.img_agreement);
        // The agreement box starts checked, so the tap below unchecks it and the next attempt
        // fails on the agreement toast.
        assertEquals(R.mipmap.icon_for_checked, shadowOf(box.getDrawable()).getCreatedFromResId());
        click(register, R.id.img_agreement);
        fill(register, code, "abcdef");
        toast("请同意注册协议");
        shadowOf(Looper.getMainLooper()).idle();
        // Only after this tap does the same code and password go through, so the tap is what
        // accepts the agreement again.
        click(register, R.id.ll_remember_password_container);
        fill(register, code, "abcdef");
        MainActivity main = next(register, MainActivity.class);
        Map<String, Object> member = member(NEW_PHONE);
        // The member row keeps the password as typed, and the app's token must be the one the
        // server stored for that member.
        assertEquals("abcdef", member.get("password"));
        assertEquals(member.get("member_token"), UserCenter.getInstance().getUserToken());
        tab(main, 4);
        assertEquals("用户0009", text(main, R.id.tv_mine_nickname));
        click(main, R.id.ll_tool_wdzl_container);
        // A new member has no company address, so the edit screen shows an empty string.
        assertEquals("", text(next(main, UserInfoEditActivity.class), R.id.tvCompanyAddress));

        // Clearing the login state lets the old login activity be reused; because the phone is now
        // registered, requesting a code is refused with the already-registered toast.
        UserCenter.getInstance().clearLoginState();
        click(login, R.id.txt_for_immediate_register);
        UserRegisterActivity again = next(login, UserRegisterActivity.class);
        type(again, R.id.edt_phone, NEW_PHONE);
        click(again, R.id.txt_get_code);
        toast("该手机号已注册");

        // Password login with the same number must end with the token the member row holds at that
        // point.
        type(login, R.id.edt_for_user_phone, NEW_PHONE);
        type(login, R.id.edt_for_user_password, "abcdef");
        click(login, R.id.btn_for_user_login);
        next(login, MainActivity.class);
        assertEquals(member(NEW_PHONE).get("member_token"), UserCenter.getInstance().getUserToken());
    }

    @Test
    public void weChatIsNotInstalledQqCancelsAndAnUnknownOpenidGoesOnToRegister() throws Exception {
        UserLoginActivity login = openLogin();
        // No WeChat client is installed on the test device, so this button only shows the
        // not-installed toast.
        click(login, R.id.img_btn_for_webchat_login);
        toast("您还未安装微信客户端");
        shadowOf(Looper.getMainLooper()).idle();
        // The QQ button starts nothing and leaves the user logged out; the looper is idled so any
        // posted work has run before the checks.
        click(login, R.id.img_btn_for_qq_login);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserCenter.getInstance().isLogin());

        // With a QQ app, the QQ SDK would answer the login with the user's openid.
        Field field = UserLoginActivity.class.getDeclaredField("listener");
        // The listener field is private, so reflection opens it; onComplete is then given a JSON
        // object with access_token, expires_in and openid.
        field.setAccessible(true);
        ((IUiListener) field.get(login)).onComplete(new JSONObject()
                .put("access_token", "qq-token").put("expires_in", "7776000").put("openid", "QQ-OPENID-1"));
        // QQ-OPENID-1 belongs to no member, so the app opens registration with the bind-phone
        // digest instead of logging in.
        UserRegisterActivity register = next(login, UserRegisterActivity.class);
        assertEquals(register.getString(R.string.bindPhone), text(register, R.id.txt_for_digest_info));
        fill(register, askCode(register, NEW_PHONE), "abcdef");
        next(register, MainActivity.class);
        // Registering from that screen stores the openid in the new member's qq_openid column.
        assertEquals("QQ-OPENID-1", member(NEW_PHONE).get("qq_openid"));
    }

    /** WeChat answers the login with a code it issued for the given openid. */
    private void weChatLogsIn(String code, String openid) {
        // The wxCodes row lets the server map the code to its openid when the app exchanges it;
        // the response itself carries only the code.
        Map<String, Object> issued = new HashMap<>();
        issued.put("code", code);
        issued.put("openid", openid);
        server.store().insert("wxCodes", issued);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        weChatAnswers(resp, WXEntryActivity.class);
    }

    /** An openid no member has goes on to registration; the member's own is logged in. */
    @Test
    public void weChatAnswersWithACodeAndItsMemberIsLoggedIn() {
        // This makes WX-OPENID-1 belong to the member PHONE, while WX-OPENID-NEW stays unknown.
        member(PHONE).put("wx_pub_openid", "WX-OPENID-1");
        UserLoginActivity login = openLogin();
        weChatLogsIn("WX-CODE-0", "WX-OPENID-NEW");
        next(login, UserRegisterActivity.class);
        // One second of idling lets the first answer's navigation settle before the second answer
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        weChatLogsIn("WX-CODE-1", "WX-OPENID-1");
        next(login, MainActivity.class);
        assertEquals(member(PHONE).get("member_token"), UserCenter.getInstance().getUserToken());
    }
}
