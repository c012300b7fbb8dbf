/*
 * Lets the user enter a name and an ID card number, checks both locally, then sends a real-name
 * authentication request. On success it stores realname status 1 in SPUtils, shows a toast, opens
 * LiveSetInfoActivity and closes itself. On failure it shows the server's error message and lets
 * the user try again. The submit button is disabled while a request is pending.
 */
package com.live.ncp.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brivotia.android.lib.utils.IdcardUtils;
import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.SPUtils;
import com.live.ncp.utils.ToastUtil;

public class LiveAuthenticationActivity extends FPBaseActivity {

    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_num)
    EditText edtNum;
    @BindView(R.id.txt_authentication)
    TextView txtAuthentication;

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, LiveAuthenticationActivity.class));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.realAuth);
    }

    @Override
    protected void initComponents() {
        super.initComponents();

        setTitleControlsInfo();

        // The progress dialog and network call start only after checkParameters passes, so invalid
        // input never reaches the server.
        txtAuthentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkParameters()) {
                    showProgressDialog();
                    // This blocks duplicate submissions while a request is in flight. It is
                    // re-enabled only in onFailure, because onSuccess finishes the activity.
                    txtAuthentication.setEnabled(false);
                    HttpClientUtil.UserAuth.userRealnameAuth(edtName.getText().toString(), edtNum.getText().toString(), "", new HttpResultCallback() {
                        @Override
                        public void onSuccess(Object data, int totalRecord, int pageCount) {
                            dismissProgressDialog();
                            // The local status is saved before navigating, so the next screen can
                            // already read 1.
                            SPUtils.getInstance().saveMemberRealnameStatus(1);
                            ToastUtil.showToast(LiveAuthenticationActivity.this, "认证成功");
                            LiveSetInfoActivity.actionStart(LiveAuthenticationActivity.this);
                            // Finishing removes this screen from the back stack, so pressing back
                            // from LiveSetInfoActivity does not return to the form.
                            finish();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            dismissProgressDialog();
                            txtAuthentication.setEnabled(true);
                            ToastUtil.showToast(LiveAuthenticationActivity.this, errorMsg);
                        }
                    });

                }
            }
        });
    }

    /**
     * Checks the name first, then the ID number, and stops at the first problem with exactly one
     * toast. A false result therefore means the user has already been told why.
     */
    private boolean checkParameters() {
        String name = edtName.getText().toString();

        if (StringUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入真实姓名");
            return false;
        }

        String num = edtNum.getText().toString();
        // The emptiness test runs first, so validateCard is only ever given a non-empty string.
        if (StringUtils.isEmpty(num) || !IdcardUtils.validateCard(num)) {
            ToastUtil.showToast(this, "请输入正确的身份证号码");
            return false;
        }

        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_authentication;
    }
}
