/*
 * Collects a cardholder's name, bank card number, ID card number and mobile number, checks them in
 * that order, and submits them to add a bank card. Each tap on the submit view fills a fresh
 * parameter map through checkParams. That method stops at the first bad field and shows a toast,
 * so only a fully filled map reaches addNewBankCard. On success the screen hands
 * ADD_BANK_RESULT_CODE back to the activity that opened it through actionStart with
 * ADD_BANK_REQUEST_CODE, then closes.
 */
package com.live.ncp.activity.bank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotia.android.lib.utils.RegexExpressionUtils;
import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class BankAddActivity extends FPBaseActivity {

    /**
     * The caller matches this request code in its onActivityResult, together with
     * ADD_BANK_RESULT_CODE, which is set when a card is added.
     */
    public static final int ADD_BANK_REQUEST_CODE = 300;
    public static final int ADD_BANK_RESULT_CODE = 301;

    @BindView(R.id.edt_name)
    EditText edtUserName;
    @BindView(R.id.edt_fund)
    EditText edtBankcardNum;
    @BindView(R.id.edt_id_num)
    EditText edtUserIdNum;
    @BindView(R.id.edt_phone_num)
    EditText edtUserPhoneNum;
    @BindView(R.id.txt_embody)
    TextView txtEmbody;

    /**
     * Opens the screen for a result so the caller learns when a card was added.
     */
    public static void actionStart(Activity sourceActivity) {
        Intent intent = new Intent(sourceActivity, BankAddActivity.class);
        sourceActivity.startActivityForResult(intent, BankAddActivity.ADD_BANK_REQUEST_CODE);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.addBank);
    }


    @Override
    protected void initComponents() {
        super.initComponents();

        setTitleControlsInfo();
    }

    @OnClick(R.id.txt_embody)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_embody:
                // Each tap gets a new map, so values from an earlier rejected attempt never reach
                // this request.
                Map<String, String> params = new HashMap<>();
                if (checkParams(params)) {
                    addNewBankCard(params);
                }
                break;
        }
    }

    private void addNewBankCard(Map<String, String> params) {
        // Both callbacks dismiss the progress dialog, so it stays up for one request only.
        showProgressDialog();
        HttpClientUtil.User.addNewBankCard(params, new HttpResultCallback<String>() {

            @Override
            public void onSuccess(String data, int totalRecord, int pageCount) {
                dismissProgressDialog();
                ToastUtil.showToast(BankAddActivity.this, "添加银行卡成功");
                // This is a custom result code, not RESULT_OK, so callers must compare against
                // ADD_BANK_RESULT_CODE.
                setResult(ADD_BANK_RESULT_CODE);
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(BankAddActivity.this, "添加银行卡失败:" + errorMsg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Reads the four fields in a fixed order and stores each under its request key (name, cardno,
     * idcard, mobile) only after it passes. On the first failure it shows that field's prompt and
     * returns false, leaving params partly filled; the caller then drops the map. Example: a valid
     * name with an empty card number stores only "name" and returns false.
     */
    private boolean checkParams(Map<String, String> params) {
        String userName = edtUserName.getText().toString();
        if (StringUtils.isEmpty(userName)) {
            ToastUtil.showToast(this, "请输入用户姓名");
            return false;
        }
        params.put("name", userName);

        String bankcardNum = edtBankcardNum.getText().toString();
        // Empty input and input that fails the bank card format check get the same prompt.
        if (StringUtils.isEmpty(bankcardNum) || !RegexExpressionUtils.validateBankCardNo(bankcardNum)) {
            ToastUtil.showToast(this, "请输入银行卡号");
            return false;
        }
        params.put("cardno", bankcardNum);


        String userIdNum = edtUserIdNum.getText().toString();
        if (StringUtils.isEmpty(userIdNum) || !RegexExpressionUtils.validateIdentityCard(userIdNum)) {
            ToastUtil.showToast(this, "请输入用户身份证号");
            return false;
        }
        params.put("idcard", userIdNum);


        String userPhoneNum = edtUserPhoneNum.getText().toString();
        // The mobile number must be non-empty and must also pass StringUtils' phone-number check.
        if (StringUtils.isEmpty(userPhoneNum) || !StringUtils.isPhoneNumberValid(userPhoneNum)) {
            ToastUtil.showToast(this, "请输入手机号码");
            return false;
        }
        params.put("mobile", userPhoneNum);

        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bank_add;
    }
}
