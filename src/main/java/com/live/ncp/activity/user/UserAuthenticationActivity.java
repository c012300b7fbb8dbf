/*
 * Shows the user's three verification states and opens the matching verification screen for any
 * that is not yet verified. The three boolean fields are shared state. loadData fills them from
 * the server's JSON, onActivityResult sets one to true when a verification screen reports back,
 * and refreshPageDisplay writes all three labels from them. They start false, so every label reads
 * unverified until data arrives.
 */
package com.live.ncp.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.activity.auth.AuthAptitudeActivity;
import com.live.ncp.activity.auth.AuthEnterpriseActivity;
import com.live.ncp.activity.auth.AuthRealActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshUserEvent;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;
import com.orhanobut.logger.Logger;

/**
 * 用户认证
 */
public class UserAuthenticationActivity extends FPBaseActivity {




    /**
     * Values expected in the EXTRA_FOR_AUTH_RESULT int of a returned intent; onActivityResult maps
     * each one to a single status field.
     */
    public static final int AUTH_TYPE_PERSONAL = 0;
    public static final int AUTH_TYPE_ENTERPRISE = 1;
    public static final int AUTH_TYPE_APTITUDE = 2;
    public static final String EXTRA_FOR_AUTH_RESULT = "extra_for_auth_result";

    /**
     * onActivityResult only ever sets these to true; only a later server response in loadData can
     * turn one back to false.
     */
    private boolean realnameAuthStatus = false;
    private boolean enterpriseAuthStatus = false;
    private boolean nongziAuthStatus = false;

    @BindView(R.id.txt_real)
    TextView txtReal;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_nz)
    TextView txtNz;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.myAuth);
    }

    public static void actionStart(Activity act) {
        Intent intent = new Intent(act, UserAuthenticationActivity.class);
        act.startActivity(intent);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        refreshPageDisplay();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_authentication;
    }

    @OnClick({R.id.agriculture_auth_container, R.id.txt_nz, R.id.enterprise_auth_container, R.id.txt_company, R.id.realname_auth_container, R.id.txt_real})
    public void onViewClicked(View view) {
        // Each label and its container lead to the same screen, and a tap on a kind that is
        // already verified does nothing.
        switch (view.getId()) {
            case R.id.txt_real:
            case R.id.realname_auth_container:
                if (!realnameAuthStatus) {
                    AuthRealActivity.actionStart(this);
                }
                break;
            case R.id.txt_nz:

            case R.id.agriculture_auth_container:
                if (!nongziAuthStatus) {
                    AuthAptitudeActivity.actionStart(this);
                }
                break;
            case R.id.txt_company:
            case R.id.enterprise_auth_container:
                if (!enterpriseAuthStatus) {
                    AuthEnterpriseActivity.actionStart(this);
                }
                break;
        }
    }


    /**
     * Rewrites all three labels from the fields every time, so any caller can run it after
     * changing one field.
     */
    private void refreshPageDisplay() {
        if (realnameAuthStatus) {
            txtReal.setText(R.string.verified);
        } else {
            txtReal.setText(R.string.unverfied);
        }
        if (enterpriseAuthStatus) {
            txtCompany.setText(R.string.verified);
        } else {
            txtCompany.setText(R.string.unverfied);
        }
        if (nongziAuthStatus) {
            txtNz.setText(R.string.verified);
        } else {
            txtNz.setText(R.string.unverfied);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        dismissProgressDialog();
        // A status counts as verified only when its integer equals 1, and a missing key reads as 0
        // through getIntValue. For example, {"realname_status":1,"enterprise_status":2} marks only
        // the real-name label verified.
        HttpClientUtil.UserAuth.getMyAuthInfo(new HttpResultCallback<String>() {

            @Override
            public void onSuccess(String result, int totalRecord, int pageCount) {
                dismissProgressDialog();
                if (StringUtils.isNotEmpty(result)) {
                    JSONObject object = JSON.parseObject(result);
                    realnameAuthStatus = object.getIntValue("realname_status") == 1 ? true : false;
                    enterpriseAuthStatus = object.getIntValue("enterprise_status") == 1 ? true : false;
                    nongziAuthStatus = object.getIntValue("nongzi_status") == 1 ? true : false;
                    refreshPageDisplay();
                } else {
                    ToastUtil.showToast(UserAuthenticationActivity.this, "数据格式错误");
                }
                // Posted for both a non-empty and an empty result, but not on failure.
                EventBusUtils.post(new ModelRefreshUserEvent(1L), true);//刷新用户信息
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure the fields keep their previous values and the labels are not redrawn.
                dismissProgressDialog();
                Logger.i("错误信息是:" + errorMsg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results with AuthRealActivity.AUTH_RESULT_CODE count, whatever the request code. A
        // missing type defaults to -1 and, like any unknown type, changes no field but still
        // refreshes the labels.
        if (resultCode == AuthRealActivity.AUTH_RESULT_CODE && data != null) {
            int type = data.getIntExtra(EXTRA_FOR_AUTH_RESULT, -1);
            switch (type) {
                case AUTH_TYPE_PERSONAL:
                    realnameAuthStatus = true;
                    break;
                case AUTH_TYPE_ENTERPRISE:
                    enterpriseAuthStatus = true;
                    break;
                case AUTH_TYPE_APTITUDE:
                    nongziAuthStatus = true;
                    break;
                default:
                    break;
            }
            refreshPageDisplay();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
