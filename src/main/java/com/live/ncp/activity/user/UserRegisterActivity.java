/*
 * Runs a registration screen that collects a phone number, an SMS verification code and a password
 * typed twice, posts them to the member-register endpoint and, on a non-null result, logs the user
 * in and opens the main screen. Intent extras mark a binding flow after another login. That flag
 * changes the code_type sent with the code request and adds an open-id parameter to registration.
 * Four text watchers keep per-field completion flags, which setNextBtnEnable combines to enable
 * the register button, and checkInputParams repeats the checks at submit time. After a code is
 * sent, GetVerifiedCodeRunnable reposts itself every second on the base class handler as a
 * countdown, and finish removes it.
 */
package com.live.ncp.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.activity.other.ProtocolActivity;
import com.live.ncp.base.AppConfig;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.wiget.listener.CustomizedTextWatcher;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.network.HttpClientHelper;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.IntentUtils;
import com.live.ncp.utils.SystemUtils;
import com.live.ncp.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class UserRegisterActivity extends FPBaseActivity {
    /**
     * Intent extra keys read in getSavedDataFromBundle; a caller sets them when it starts this
     * screen for the binding flow.
     */
    public static final String EXTRA_IS_FROM_OTHERS_LOGIN = "extra_is_from_other_login";
    public static final String EXTRA_IS_WX_LOGIN = "extra_is_wx_login";
    public static final String EXTRA_LOGIN_OPEN_ID = "extra_login_open_id";
    /**
     * Seconds the get-code button stays disabled after a successful send, and the value
     * currentElapseTime returns to when a countdown ends.
     */
    private static final int MAX_WAIT_GET_VERIFIED_TIME = 60;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edit_verified_code)
    EditText editVerifiedCode;
    @BindView(R.id.txt_get_code)
    TextView txtGetCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_reinput_password)
    EditText edtReinputPassword;
    @BindView(R.id.img_agreement)
    ImageView imgAgreement;
    @BindView(R.id.txt_agreement_desc)
    TextView txtAgreementDesc;
    @BindView(R.id.view_register_protocal)
    TextView viewRegisterProtocal;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.txt_for_digest_info)
    TextView txtForDigestInfo;
    @BindView(R.id.img_for_show_password)
    ImageView imgForShowPassword;
    @BindView(R.id.img_for_show_reinput_password)
    ImageView imgForShowReinputPassword;
    /**
     * Remaining countdown seconds, shared by getVerifiedCode's success callback, which displays
     * it, and GetVerifiedCodeRunnable, which decrements it.
     */
    private int currentElapseTime = MAX_WAIT_GET_VERIFIED_TIME;
    /**
     * Completion flags, each set by its own field's text watcher and combined in setNextBtnEnable;
     * they look only at length, not content.
     */
    private boolean phoneCompleted = false;
    private boolean codeCompleted = false;
    private boolean passwordCompleted = false;
    private boolean passwordAgainCompleted = false;
    private boolean isFromOtherLogin = false;
    private boolean isWxLogin = false;
    /**
     * True means the matching field masks its text; onPasswordViewClicked flips them.
     */
    private boolean passwordHidden = true;
    private boolean reinputPasswordHidden = true;
    /**
     * Starts true, so the agreement begins checked. A click on the box, its text or their row toggles it.
     */
    private boolean checkPprotocol = true;
    /**
     * Open id from the intent; it is sent with registration only when isFromOtherLogin is set and
     * the id is not empty.
     */
    private String loginOpenId;
    /**
     * One shared instance, so removeCallbacks in finish removes exactly the callback that was
     * posted.
     */
    private GetVerifiedCodeRunnable getVerifiedCodeRunnable = new GetVerifiedCodeRunnable();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_register;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getSavedDataFromBundle(Bundle savedInstabceState) {
        isFromOtherLogin = getIntent().getBooleanExtra(EXTRA_IS_FROM_OTHERS_LOGIN, false);
        isWxLogin = getIntent().getBooleanExtra(EXTRA_IS_WX_LOGIN, false);
        loginOpenId = getIntent().getStringExtra(EXTRA_LOGIN_OPEN_ID);
    }

    @Override
    protected int getToolbarLayoutId() {
        return -1;
    }

    @Override
    protected void initComponents() {
        // In the binding flow the header switches to the bindPhone string; otherwise the layout's
        // own text stays.
        if (isFromOtherLogin) {
            txtForDigestInfo.setText(getString(R.string.bindPhone));
        }
        edtPhone.addTextChangedListener(new CustomizedTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 characters counts as complete, so 10 or 12 digits keep the register
                // button disabled; isPhoneNumberValid is checked only on the button clicks.
                if (s.length() == 11) {
                    phoneCompleted = true;
                } else {
                    phoneCompleted = false;
                }
                setNextBtnEnable();
            }
        });

        editVerifiedCode.addTextChangedListener(new CustomizedTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A code needs at least 4 characters; every change rechecks the register button
                // through setNextBtnEnable.
                if (s.length() >= 4) {
                    codeCompleted = true;
                } else {
                    codeCompleted = false;
                }
                setNextBtnEnable();
            }
        });

        edtPassword.addTextChangedListener(new CustomizedTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both password fields need at least 6 characters to count as complete; equality
                // is checked only in checkInputParams.
                if (s.length() >= 6) {
                    passwordCompleted = true;
                } else {
                    passwordCompleted = false;
                }
                setNextBtnEnable();
            }
        });

        edtReinputPassword.addTextChangedListener(new CustomizedTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 6) {
                    passwordAgainCompleted = true;
                } else {
                    passwordAgainCompleted = false;
                }
                setNextBtnEnable();
            }
        });
    }

    /**
     * Receives clicks forwarded by the binding class and branches on the view id; the agreement
     * image, its description and the container row all share one toggle.
     */
    @OnClick({R.id.txt_get_code, R.id.img_agreement, R.id.ll_remember_password_container, R.id.txt_agreement_desc, R.id.view_register_protocal, R.id.btn_register,R.id.tvTel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTel:
                SystemUtils.callPhone(currentActivity, "4001234567");
                break;
            case R.id.txt_get_code:
                getVerifiedCode();
                break;
            case R.id.img_agreement:
            case R.id.txt_agreement_desc:
            case R.id.ll_remember_password_container:
                // The icon is the only visible sign of this flag, and checkInputParams reads it at
                // submit time.
                checkPprotocol = !checkPprotocol;
                if (checkPprotocol) {
                    imgAgreement.setImageResource(R.mipmap.icon_for_checked);
                } else {
                    imgAgreement.setImageResource(R.mipmap.icon_for_unchecked);
                }
                break;
            case R.id.view_register_protocal:
                ProtocolActivity.actionStart(this, ProtocolActivity.PROTOCOL_REGISTER);
                break;
            case R.id.btn_register:
                register();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.img_for_show_password, R.id.img_for_show_reinput_password})
    public void onPasswordViewClicked(View view) {
        // Each eye icon flips only its own field: visible text uses
        // HideReturnsTransformationMethod, and masked text uses PasswordTransformationMethod.
        switch (view.getId()) {
            case R.id.img_for_show_password:
                passwordHidden = !passwordHidden;
                if (!passwordHidden) {
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgForShowPassword.setImageResource(R.mipmap.icon_for_password_hide);
                } else {
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgForShowPassword.setImageResource(R.mipmap.icon_for_password_show);
                }
                break;
            case R.id.img_for_show_reinput_password:
                reinputPasswordHidden = !reinputPasswordHidden;
                if (!reinputPasswordHidden) {
                    edtReinputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgForShowReinputPassword.setImageResource(R.mipmap.icon_for_password_hide);
                } else {
                    edtReinputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgForShowReinputPassword.setImageResource(R.mipmap.icon_for_password_show);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result for request code 1000 repeats the same dial as the tvTel click.
        if (requestCode == 1000) {
            SystemUtils.callPhone(currentActivity, "4001234567");
        }
    }

    /**
     * Validates the phone and posts sendCode with a code_type chosen by the flow. The button is
     * disabled before posting, so it cannot be tapped again while the request is pending. A
     * failure enables it again, and a success leaves it disabled for the countdown.
     */
    private void getVerifiedCode() {
        String telephone = edtPhone.getText().toString();
        if (StringUtils.isEmpty(telephone) || !StringUtils.isPhoneNumberValid(telephone)) {
            ToastUtil.showToast(this, "请输入11位有效手机号码");
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", telephone);
        if (isFromOtherLogin) {
            paramsMap.put("code_type", "bind_mobile");
        } else {
            paramsMap.put("code_type", "member_register");
        }
        showProgressDialog();
        txtGetCode.setEnabled(false);
        HttpClientHelper.getInstance().postFromInfoToServer("othersInterfaces.api?sendCode", paramsMap, new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String t, int totalRecord, int pageCount) {
                Logger.i("send code succeeded");
                dismissProgressDialog();
                //只在测试环境中自动填充验证码,正式环境中需要客户手动输入得到验证码
                if (AppConfig.getInstance().getDebug()) {
                    if (t != null) {
                        // Setting the text fires the field's watcher, so codeCompleted updates as
                        // if the code had been typed.
                        editVerifiedCode.setText(t.trim());
                    }
                }
                txtGetCode.setEnabled(false);
                // The button first shows "60s", and the first tick 1000 ms later shows "59s".
                txtGetCode.setText(String.valueOf(currentElapseTime) + "s");
                txtGetCode.setTextColor(getResources().getColor(R.color.bg_color_for_disable_button));
                getHandler().postDelayed(getVerifiedCodeRunnable, 1000);
                ToastUtil.showToast(UserRegisterActivity.this, "验证码已发送，请查收!");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Logger.i("error mes=" + errorMsg);
                dismissProgressDialog();
                ToastUtil.showToast(UserRegisterActivity.this, errorMsg);
                txtGetCode.setEnabled(true);
            }
        });
    }

    /**
     * Nothing is sent when checkInputParams returns false. A null entity on success only dismisses
     * the dialog and leaves the user on this screen.
     */
    private void register() {
        HashMap<String, String> params = new HashMap<>();
        if (checkInputParams(params)) {
            showProgressDialog();
            HttpClientHelper.getInstance().postFromInfoToServer("memberInterfaces.api?memberRegister", params, new HttpResultCallback<UserInfoEntity>() {
                @Override
                public void onSuccess(UserInfoEntity userInfoEntity, int totalRecord, int pageCount) {
                    dismissProgressDialog();
                    if (userInfoEntity != null) {
                        UserCenter.getInstance().login(userInfoEntity);
                        IntentUtils.goMainActivity(UserRegisterActivity.this, true, false);
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    ToastUtil.showToast(UserRegisterActivity.this, errorMsg);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Checks in order: phone, code, password, repeat, match, agreement. It stops at the first
     * failure with a toast, so params may be partly filled when it returns false, and register
     * then discards them. For example, "abc123" and "abc124" both pass the length checks but fail
     * the match.
     */
    private boolean checkInputParams(Map<String, String> params) {
        String tempStr = edtPhone.getText().toString();
        if (StringUtils.isEmpty(tempStr) || !StringUtils.isPhoneNumberValid(tempStr)) {
            ToastUtil.showToast(this, "请输入11位有效手机号码");
            return false;
        }
        params.put("member_account", tempStr);

        tempStr = editVerifiedCode.getText().toString();
        if (StringUtils.isEmpty(tempStr) || tempStr.length() < 4) {
            ToastUtil.showToast(this, "请输入有效验证码");
            return false;
        }
        params.put("code", tempStr);

        tempStr = edtPassword.getText().toString();
        if (StringUtils.isEmpty(tempStr) || tempStr.length() < 6) {
            ToastUtil.showToast(this, "请输入有效密码");
            return false;
        }
        String secondPwdStr = edtReinputPassword.getText().toString();
        if (StringUtils.isEmpty(secondPwdStr) || secondPwdStr.length() < 6) {
            ToastUtil.showToast(this, "请输入有效密码");
            return false;
        }
        if (!tempStr.equals(secondPwdStr)) {
            ToastUtil.showToast(this, "两次输入密码不一致");
            return false;
        }

        if (!checkPprotocol) {
            ToastUtil.showToast(this, "请同意注册协议");
            return false;
        }

        // The password is added only after every check passes; isQrcode is always sent as "0".
        params.put("password", tempStr);

        params.put("isQrcode", "0");
        // Adds the open id under wx_pub_openid when isWxLogin is set, and under qq_openid
        // otherwise.
        if (isFromOtherLogin && StringUtils.isNotEmpty(loginOpenId)) {
            if (isWxLogin) {
                params.put("wx_pub_openid", loginOpenId);
            } else {
                //否则就是qq登录
                params.put("qq_openid", loginOpenId);
            }
        }
        return true;
    }

    @Override
    public void finish() {
        // Stops the countdown chain so no tick runs after finishing; any exception is printed and
        // finish still goes on.
        try {
            getHandler().removeCallbacks(getVerifiedCodeRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    private void setNextBtnEnable() {
        // The button is enabled only when all four flags are true; the agreement flag plays no
        // part here.
        boolean tempFlag = codeCompleted && phoneCompleted && passwordCompleted && passwordAgainCompleted;
        btnRegister.setEnabled(tempFlag);
        if (tempFlag) {
            btnRegister.setBackgroundResource(R.drawable.sl_btn_bg_green);
        } else {
            btnRegister.setBackgroundResource(R.drawable.sl_btn_bg_gray);
        }
    }

    /**
     * One countdown tick that decrements, then either reposts itself or ends. For example, 60
     * becomes 59, shows "59s" and posts again in 1000 ms. When it reaches 0, it restores the label
     * and color, resets to 60 and stops posting.
     */
    private class GetVerifiedCodeRunnable implements Runnable {

        @Override
        public void run() {
            // txtGetCode is null once the binding's unbind has run; the tick then ends without
            // reposting.
            if (txtGetCode == null) return;
            currentElapseTime--;
            if (currentElapseTime <= 0) {
                txtGetCode.setEnabled(true);
                txtGetCode.setText(R.string.text_for_get_verified_code);
                // Recomputes the register button state when the countdown ends.
                setNextBtnEnable();
                txtGetCode.setTextColor(getResources().getColor(R.color.bg_main));
                currentElapseTime = MAX_WAIT_GET_VERIFIED_TIME;
            } else {
                txtGetCode.setEnabled(false);
                txtGetCode.setText(String.valueOf(currentElapseTime) + "s");
                txtGetCode.setTextColor(getResources().getColor(R.color.bg_color_for_disable_button));
                getHandler().postDelayed(getVerifiedCodeRunnable, 1000);
            }
        }
    }
}
