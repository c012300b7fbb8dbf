/*
 * Runs a screen for resetting or changing a password by SMS code, with the mode taken from the
 * launching intent. The user asks for a code, which starts a once-per-second countdown on the
 * get-code button that the nested runnable drives through the activity's handler. Submitting
 * checks the phone number, code and two password fields in order, then sends them to the server.
 * On success the screen closes. The countdown state and the bound views are shared between the
 * click handlers, the network callbacks and the runnable.
 */
package com.live.ncp.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.base.AppConfig;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class UserForgetPasswordActivity extends FPBaseActivity {


    /**
     * Length of the resend countdown in seconds; it is both the starting value and the reset value
     * of currentElapseTime.
     */
    private static final int MAX_WAIT_GET_VERIFIED_TIME = 60;
    /**
     * Set from the intent in onPreInitUI; mode 2 fills the phone field from the logged-in user and
     * locks it.
     */
    int type = 1; //1找回密码 2修改密码
    /**
     * Indexed by type, so type must be 0, 1 or 2 or getActivityTitle throws; 1 gives the
     * forget-password title and 2 the change-password title.
     */
    String[] titles = new String[]{"", ClientApplication.getInstance().getString(R.string.forgetPassword), ClientApplication.getInstance().getString(R.string.changePassword)};
    /**
     * Seconds still shown on the get-code button; the send callback and the runnable both use it.
     */
    private int currentElapseTime = MAX_WAIT_GET_VERIFIED_TIME;
    /**
     * One instance is re-posted on every tick, so only one countdown chain runs from each
     * successful send.
     */
    private GetVerifiedCodeRunnable getVerifiedCodeRunnable = new GetVerifiedCodeRunnable();
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_verified_code)
    EditText edtVerifiedCode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_pwd2)
    EditText edtPwd2;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.txt_get_code)
    TextView txtGetCode;
    @BindView(R.id.cb_see)
    CheckBox cbSee;
    @BindView(R.id.cb_see2)
    CheckBox cbSee2;

    /**
     * Callers pass 1 or 2; the value is read back in onPreInitUI.
     */
    public static void actionStart(Activity activity, int type) {
        Intent intent = new Intent(activity, UserForgetPasswordActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        // Read before the UI is built so getActivityTitle and initComponents see the right mode; a
        // missing extra defaults to 1.
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected String getActivityTitle() {
        return titles[type];
    }

    @Override
    protected void initComponents() {
        setTitleControlsInfo();
        if (type == 2) {
            edtPhone.setText(UserCenter.getInstance().getUserInfo().getPhone());
            edtPhone.setEnabled(false);
        }
        // Checked shows the password as plain text and unchecked masks it again; each checkbox
        // affects only its own field.
        cbSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cbSee2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edtPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    edtPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_forget_password;
    }

    @OnClick({R.id.txt_get_code, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_get_code: //获取验证码
                getVerifiedCode();
                break;
            case R.id.btn_ok: //提交
                updatePassword();
                break;
        }
    }

    //获取验证码
    private void getVerifiedCode() {
        String phoneNumber = edtPhone.getText().toString();
        // An empty or invalid number only shows a toast, and no request is sent.
        if (StringUtils.isEmpty(phoneNumber) || !StringUtils.isPhoneNumberValid(phoneNumber)) {
            ToastUtil.showToast(this, "请输入11位有效手机号码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("code_type", "member_register");
        showProgressDialog();
        // Disabled before the request to block repeat taps; it is enabled again only on failure or
        // when the countdown reaches zero.
        txtGetCode.setEnabled(false);
        HttpClientUtil.User.sendCode(phoneNumber, "forget_passwrod", new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String result, int totalRecord, int pageCount) {
                Logger.i("result=" + result);
                dismissProgressDialog();
                // In debug configuration the server's result is placed in the code field, so the
                // code does not have to be typed.
                if (AppConfig.getInstance().getDebug() && result != null) {
                    edtVerifiedCode.setText(result.trim());
                }
                txtGetCode.setEnabled(false);
                // Shows "60s" at once; the runnable then runs one second later and shows "59s".
                txtGetCode.setText(String.valueOf(currentElapseTime) + "s");
                txtGetCode.setTextColor(getResources().getColor(R.color.bg_color_for_disable_button));
                getHandler().postDelayed(getVerifiedCodeRunnable, 1000);
                ToastUtil.showToast(UserForgetPasswordActivity.this, "验证码已发送，请查收!");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Logger.i("error meg=" + errorMsg);
                dismissProgressDialog();
                ToastUtil.showToast(UserForgetPasswordActivity.this, errorMsg);
                txtGetCode.setEnabled(true);
            }
        });
    }


    private void updatePassword() {
        String phoneNumber = edtPhone.getText().toString();
        if (StringUtils.isEmpty(phoneNumber) || !StringUtils.isPhoneNumberValid(phoneNumber)) {
            ToastUtil.showToast(this, "请输入11位有效手机号码");
            return;
        }
        String smsCode = edtVerifiedCode.getText().toString();
        // Codes shorter than 4 characters are rejected before any password check.
        if (StringUtils.isEmpty(smsCode) || smsCode.length() < 4) {
            ToastUtil.showToast(this, "请输入正确的验证码");
            return;
        }
        // Checks run in a fixed order and stop at the first failure, so the user sees one toast at
        // a time.
        String pwd = edtPwd.getText().toString();
        if (StringUtils.isEmpty(pwd)) {
            ToastUtil.showToast(this, "密码不能为空");
            return;
        }
        if (pwd.length() < 6) {
            ToastUtil.showToast(this, "请最少输入6位密码");
            return;
        }

        String pwd2 = edtPwd2.getText().toString();
        if (StringUtils.isEmpty(pwd2)) {
            ToastUtil.showToast(this, "重复密码不能为空");
            return;
        }
        if (pwd2.length() < 6) {
            ToastUtil.showToast(this, "请最少输入6位重复密码");
            return;
        }
        // Compared only after both fields pass the length check; for example, "123456" and
        // "123457" fail here.
        if (!pwd.equals(pwd2)) {
            ToastUtil.showToast(this, "两次输入密码不一致");
            return;
        }

        // Both modes submit through this call with phone, new password and code; success closes
        // the screen, while failure keeps it open and shows the server message.
        HttpClientUtil.User.forgetPwd(phoneNumber,pwd,smsCode,new HttpResultCallback() {
            @Override
            public void onSuccess(Object object, int totalRecord, int pageCount) {
                ToastUtil.showToast(currentActivity,"修改成功");
                currentActivity.finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(currentActivity, "修改失败:"+errorMsg);
            }
        });
    }

    /**
     * Each run is one tick; it re-posts itself until the count reaches zero.
     */
    private class GetVerifiedCodeRunnable implements Runnable {
        @Override
        public void run() {
            // Decremented first, so a full cycle is 60 ticks: 59, 58 … 1 are shown, and at 0 the
            // button resets.
            currentElapseTime--;
            // The field becomes null after the binding is cleared; returning without re-posting
            // ends the countdown.
            if (txtGetCode == null) {
                return;
            }
            if (currentElapseTime <= 0) {
                txtGetCode.setEnabled(true);
                txtGetCode.setText(R.string.text_for_get_verified_code);
                txtGetCode.setTextColor(getResources().getColor(R.color.bg_main));
                // Reset so the next successful send starts again from 60.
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
