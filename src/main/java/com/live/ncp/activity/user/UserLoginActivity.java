/*
 * Lets a user sign in by phone number and password, or through QQ or WeChat authorization, and on
 * success hands the user data to UserCenter and opens the main screen. initComponents attaches
 * text watchers, registers an application-wide receiver for the WeChat result broadcast and
 * prefills saved credentials, while onViewClicked dispatches every tap. Phone login runs
 * checkInputParams, which stores the validated values in account and pwd, and then userLogin posts
 * them. QQ login goes through Tencent.login, onActivityResult and BaseUiListener to
 * initOpenidAndToken. WeChat login sends an auth request whose code comes back as a broadcast to
 * WXLoginResultReceiver and then to getWXLoginResult. Both third-party paths end in
 * submitWXOpenId, which either logs in or routes to registration, and the receiver is unregistered
 * in finalizeBeforeDestroy.
 */
package com.live.ncp.activity.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.broadcast.BroadcastSenderUtils;
import com.live.ncp.controls.wiget.listener.CustomizedTextWatcher;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.IntentUtils;
import com.live.ncp.utils.RepeatClickUtils;
import com.live.ncp.utils.SPUtils;
import com.live.ncp.utils.SystemUtils;
import com.live.ncp.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录界面
 */

public class UserLoginActivity extends FPBaseActivity {

    @BindView(R.id.img_for_user_avatar)
    ImageView imgForUserAvatar;
    @BindView(R.id.edt_for_user_phone)
    EditText edtForUserPhone;
    @BindView(R.id.edt_for_user_password)
    EditText edtForUserPassword;
    @BindView(R.id.img_for_show_password)
    ImageView imgForShowPassword;
    @BindView(R.id.img_for_checked)
    ImageView imgForChecked;
    @BindView(R.id.ll_remember_password_container)
    LinearLayout llRememberPasswordContainer;
    @BindView(R.id.btn_for_user_login)
    TextView btnForUserLogin;
    @BindView(R.id.txt_for_forget_password)
    TextView txtForForgetPassword;
    @BindView(R.id.txt_for_immediate_register)
    TextView txtForImmediateRegister;
    @BindView(R.id.img_btn_for_qq_login)
    ImageView imgBtnForQqLogin;
    @BindView(R.id.img_btn_for_webchat_login)
    ImageView imgBtnForWebchatLogin;

    /**
     * The text watchers in initComponents set these flags: phoneCompleted is true once the phone
     * field holds exactly 11 characters, and passwordCompleted once the password holds at least 6.
     */
    private boolean phoneCompleted = false;
    private boolean passwordCompleted = false;
    /**
     * Starts true to match the masked password field; each tap on the eye icon flips it and swaps
     * both the transformation method and the icon.
     */
    private boolean passwordHidden = true;

    /**
     * 微信登录结果广播接收者
     */
    private WXLoginResultReceiver wxLoginResultReceiver;

    /**
     * Matches only the "farmproduct.wx.login.result.code" action, which WXLoginResultReceiver
     * checks again before acting.
     */
    private IntentFilter filter;

    /**
     * Opens the login screen from the given activity without any extras.
     */
    public static void actionStart(Activity currentActivity) {
        Intent intent = new Intent(currentActivity, UserLoginActivity.class);
        currentActivity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected int getToolbarLayoutId() {
        // No toolbar layout resource is supplied; the base class receives -1 instead of a layout
        // id.
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initComponents() {
        setNextBtnEnable();

        edtForUserPhone.addTextChangedListener(new CustomizedTextWatcher() {

                                                   @Override
                                                   public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                       // Exactly 11 characters counts as complete, so
                                                       // typing a 12th digit flips the flag back to false.
                                                       if (s.length() == 11) {
                                                           phoneCompleted = true;
                                                       } else {
                                                           phoneCompleted = false;
                                                       }

                                                       setNextBtnEnable();
                                                   }
                                               }
        );
        edtForUserPassword.addTextChangedListener(new CustomizedTextWatcher() {
                                                      @Override
                                                      public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                          // Six or more characters complete the password, the
                                                          // same minimum that checkInputParams enforces.
                                                          if (s.length() >= 6) {
                                                              passwordCompleted = true;
                                                          } else {
                                                              passwordCompleted = false;
                                                          }

                                                          setNextBtnEnable();
                                                      }
                                                  }

        );

        // 初始化微信结果接收者
        filter = new IntentFilter();
        filter.addAction("farmproduct.wx.login.result.code");
        // An existing receiver is reused rather than replaced. It is registered on the application
        // object with BroadcastSenderUtils.PERMISSION, so only senders holding that permission
        // reach it.
        if (wxLoginResultReceiver == null) {
            wxLoginResultReceiver = new WXLoginResultReceiver();
        }
        ClientApplication.getInstance().registerReceiver(wxLoginResultReceiver, filter, BroadcastSenderUtils.PERMISSION, null);

        // 添加登录账号和密码
        if (SPUtils.isRememberLoginPassword()) {
            // Setting text here fires the watchers attached above, so the completion flags reflect
            // the restored values; the watchers must be added first for that to happen.
            edtForUserPhone.setText(SPUtils.getUserLoginUsername());
            edtForUserPassword.setText(SPUtils.getUserLoginPassword());
        } else {
            // Without remember-password, only the username is restored. pwdChecked, which defaults
            // to true, is cleared together with its icon, so the next successful login blanks the
            // stored password.
            edtForUserPhone.setText(SPUtils.getUserLoginUsername());
            pwdChecked = false;
            imgForChecked.setImageResource(R.mipmap.icon_for_unchecked);
        }
    }

    @Override
    protected void finalizeBeforeDestroy() {
        super.finalizeBeforeDestroy();
        // Undoes the registration made in initComponents on the same application object; otherwise
        // the receiver would outlive the activity and keep calling into it.
        ClientApplication.getInstance().unregisterReceiver(wxLoginResultReceiver);
    }

    @OnClick({R.id.tvTel, R.id.img_for_show_password, R.id.ll_remember_password_container, R.id.btn_for_user_login, R.id.txt_for_forget_password, R.id.txt_for_immediate_register, R.id.img_btn_for_qq_login, R.id.img_btn_for_webchat_login})
    public void onViewClicked(View view) {
        // Every tap clears isQQLogin first, so it stays set only when a QQ tap actually reaches
        // mTencent.login.
        isQQLogin = false;
        switch (view.getId()) {
            case R.id.tvTel:
                SystemUtils.callPhone(currentActivity, "4000000000");
                break;
            case R.id.img_for_show_password:
                passwordHidden = !passwordHidden;
                if (!passwordHidden) {
                    // 显示密码
                    edtForUserPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgForShowPassword.setImageResource(R.mipmap.icon_for_password_hide);
                } else {
                    // 隐藏密码
                    edtForUserPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgForShowPassword.setImageResource(R.mipmap.icon_for_password_show);
                }
                break;
            case R.id.ll_remember_password_container:
                // Only pwdChecked and its icon change here; nothing is persisted until a phone
                // login succeeds in userLogin.
                pwdChecked = !pwdChecked;
                if (pwdChecked) {
                    imgForChecked.setImageResource(R.mipmap.icon_for_checked);
                } else {
                    imgForChecked.setImageResource(R.mipmap.icon_for_unchecked);
                }

                break;
            case R.id.btn_for_user_login:
                userLogin();
                break;
            case R.id.txt_for_forget_password:
                // 忘记密码
                UserForgetPasswordActivity.actionStart(currentActivity, 1);
                break;
            case R.id.txt_for_immediate_register:
                // 立即注册
                IntentUtils.goUserRegisterActivity(this, false, false, null, false);
                break;
            case R.id.img_btn_for_qq_login:
                // qq登录
                qqLogin();
                break;
            case R.id.img_btn_for_webchat_login:
                // 微信登录
                wxLogin();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1000 repeats the phone call that the tvTel tap starts.
        if (requestCode == 1000) {
            SystemUtils.callPhone(currentActivity, "4000000000");
        }
    }

    /**
     * 记住密码
     */
    private boolean pwdChecked = true;
    /**
     * checkInputParams fills account and pwd, and the userLogin callback reads them, so they hold
     * exactly the values that were validated and sent.
     */
    String account;
    String pwd;

    /**
     * 检验参数
     */
    private boolean checkInputParams(Map<String, String> param) {

        // Reads both fields and shows a toast for the first failure. The phone must be non-empty
        // and pass StringUtils.isPhoneNumberValid, and the password must be non-empty with at
        // least 6 characters; for example, "12345" is rejected.
        account = edtForUserPhone.getText().toString();
        if (StringUtils.isEmpty(account) || StringUtils.isPhoneNumberValid(account) == false) {
            ToastUtil.showToast(this, "请输入11位有效手机号码");
            return false;
        }
        pwd = edtForUserPassword.getText().toString();
        if (StringUtils.isEmpty(pwd) || pwd.length() < 6) {
            ToastUtil.showToast(this, "请输入有效密码");
            return false;
        }

        return true;
    }

    private void userLogin() {
        Map<String, String> params = new HashMap<>();
        if (checkInputParams(params)) {
            // The progress dialog is shown only after validation passes, and both callback
            // branches dismiss it.
            showProgressDialog();
            HttpClientUtil.User.userLoginForPhone(account, pwd, new HttpResultCallback<UserInfoEntity>() {
                @Override
                public void onSuccess(UserInfoEntity responseData, int totalRecord, int pageCount) {
                    dismissProgressDialog();

                    // A null response still dismisses the dialog, but the user stays on this
                    // screen with no message.
                    if (responseData != null) {
                        // 登录成功
                        UserCenter.getInstance().login(responseData);
                        // 保存密码
                        if (pwdChecked) {
                            // With remember on, both username and password are saved. With it off,
                            // only the password is blanked, so the previously saved username stays
                            // available for prefill.
                            SPUtils.saveUserLoginUsername(account);
                            SPUtils.saveUserLoginPassword(pwd);
                        } else {
                            SPUtils.saveUserLoginPassword("");
                        }
                        // initComponents reads this status next time to decide which fields to
                        // prefill.
                        SPUtils.saveRememberPasswordStatus(pwdChecked);
                        IntentUtils.goMainActivity(UserLoginActivity.this, true, false);
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    ToastUtil.showToast(currentActivity, "登录失败:" + errorMsg);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * qq登录
     */
    private Tencent mTencent;
    /**
     * This listener receives results from mTencent.login, while onActivityResult passes a fresh
     * BaseUiListener to Tencent.onActivityResultData.
     */
    private BaseUiListener listener = new BaseUiListener();

    private void qqLogin() {
        // The Tencent instance is created on the first QQ tap and kept for later taps.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
        // With no valid session, QQ authorization opens, and isQQLogin routes its result through
        // onActivityResult. With a valid session, the stored QQ open id is submitted directly and
        // authorization is skipped.
        if (!mTencent.isSessionValid()) {
            isQQLogin = true;
            mTencent.login(this, "all", listener);
        } else {
            String QQ_OPEN_ID = SPUtils.getInstance().getQQOpenId();
            setQQLogin(QQ_OPEN_ID);
        }
    }

    /**
     * Set just before Tencent.login and cleared either by the next onViewClicked or by
     * onActivityResult once it forwards the result.
     */
    private boolean isQQLogin = false;

    /**
     * 微信登录
     */
    private IWXAPI wxApi;

    private void wxLogin() {
        // The WeChat API object is created on the first WeChat tap and reused afterwards.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        }
        // If the WeChat client is not installed, no request is sent and the user only sees a
        // toast.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showToast(this, "您还未安装微信客户端");
            return;
        }

        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope. The auth code does not come back from sendReq; it arrives
        // later as the broadcast handled by WXLoginResultReceiver.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        wxApi.sendReq(req);
    }

    /**
     * Only onComplete continues the QQ login: it parses the result's text as JSON and passes it to
     * initOpenidAndToken. Errors, cancellation and unparsable text are only logged.
     */
    class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            Logger.d("授权:" + o.toString());
            try {
                JSONObject jsonObject = new JSONObject(o.toString());
                initOpenidAndToken(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Logger.d("onError:" + "code:" + uiError.errorCode + ", msg:"
                    + uiError.errorMessage + ", detail:" + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            Logger.d("onCancel");
        }
    }

    private void initOpenidAndToken(JSONObject jObject) {
        try {
            // A missing key throws, and the empty catch below then ends the QQ login without a
            // message. All three values must also be non-empty before the session and open id are
            // set and setQQLogin runs.
            String token = jObject.getString("access_token");
            String expires = jObject.getString("expires_in");
            String openId = jObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
                setQQLogin(openId);
            }
        } catch (Exception e) {
        }
    }

    private void setQQLogin(String openId) {
        // Stores the QQ open id for later valid sessions and submits it with isWX false, so
        // submitWXOpenId and the registration route treat it as a QQ id.
        SPUtils.getInstance().saveQQOpenId(openId);
        submitWXOpenId(openId, false);
    }

    private void setNextBtnEnable() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 300 only logs the returned code. Other results go to the QQ SDK while a QQ
        // login is pending, and to the base class otherwise.
        if (resultCode == 300) {
            String code = data.getStringExtra("code");
            Logger.d("获取到的code是:" + code);
        } else {
            if (isQQLogin) {
                // Cleared before forwarding so that a later, unrelated activity result is not
                // handed to the QQ SDK.
                isQQLogin = false;
                Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 微信登录结果广播接收者
     */
    private class WXLoginResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on the WeChat result action carrying a non-empty code.
            // RepeatClickUtils.isFastClick drops a code that arrives too soon after the previous
            // one, so a duplicate broadcast does not start a second login.
            if (intent != null) {
                if ("farmproduct.wx.login.result.code".equals(intent.getAction())) {
                    String code = intent.getStringExtra("extra_wx_login_result_code");
                    if (StringUtils.isNotEmpty(code)) {
                        // 获取到code，后续登录自己的账号

                        if (RepeatClickUtils.isFastClick()) {
                            return;
                        }
                        getWXLoginResult(code);
                    }
                }
            }
        }
    }

    private void getWXLoginResult(String code) {
        // On success the dialog stays open through submitWXOpenId, which dismisses it; a failure
        // or bad data dismisses it here.
        showProgressDialog();

        HttpClientUtil.User.wxLogin(code, new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String responseData, int totalRecord, int pageCount) {
                Logger.i("返回的数据是:" + responseData);
                // 取出openid
                String openid = "";
                boolean isWX = false;
                // Only JSON containing a non-empty "openid" continues. An empty response, a
                // missing key or an empty value ends with the data-format toast.
                if (StringUtils.isNotEmpty(responseData)) {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseData);
                    if (jsonObject != null && jsonObject.containsKey("openid")) {
                        openid = jsonObject.getString("openid");
                        if (StringUtils.isNotEmpty(openid)) {
                            isWX = true;
                        }
                    }
                }

                if (isWX) {
                    // 提交openid
                    submitWXOpenId(openid, true);
                } else {
                    dismissProgressDialog();
                    ToastUtil.showToast(UserLoginActivity.this, "数据格式错误");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
            }

            // This callback opts in to custom response handling, and onSuccess treats responseData
            // as raw JSON text.
            @Override
            public boolean needCustomizedHandleResponse() {
                return true;
            }
        });
    }

    private void submitWXOpenId(final String openId, final boolean isWX) {
        // Sends the open id together with the isWX flag. A response that parses into a
        // UserInfoEntity logs the user in and opens the main screen; any other response opens
        // registration with the open id and the flag.
        HttpClientUtil.User.submitWXLoginData(openId, new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String responseData, int totalRecord, int pageCount) {
                // Dismisses the dialog opened by getWXLoginResult; the QQ path reaches here
                // without having shown one.
                dismissProgressDialog();
                Logger.i("提交微信数据成功");
                Logger.i("获取到的数据是:" + responseData);
                handleReturnData(responseData);
            }

            private void handleReturnData(String responseDatat) {

                UserInfoEntity userInfoEntity = null;
                if (StringUtils.isNotEmpty(responseDatat)) {
                    try {
                        // Parse failures are swallowed and leave the entity null, so malformed
                        // data goes to registration just like an empty response.
                        userInfoEntity = JSON.parseObject(responseDatat, UserInfoEntity.class);
                    } catch (Exception e) {

                    }
                }
                if (userInfoEntity == null) {
                    // 去注册
                    IntentUtils.goUserRegisterActivity(UserLoginActivity.this,
                            true,
                            isWX,
                            openId,
                            true);
                } else {
                    // 本地存储数据
                    UserCenter.getInstance().login(userInfoEntity);
                    IntentUtils.goMainActivity(UserLoginActivity.this, true, false);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // 失败
                dismissProgressDialog();
            }
        }, isWX);
    }

}
