/*
 * Withdrawal screen. It shows the user's balance and frozen balance taken from UserCenter, lets
 * the user pick a card through BankManagerActivity, and sends a cash-out request after a
 * confirmation dialog. The picked card comes back in onActivityResult and is kept in
 * choiceBankEntity, which submitData requires before it asks for confirmation. A successful
 * withdrawal posts a ModelRefreshUserEvent of type 1 and closes the screen. While the screen is
 * resumed, it listens for sticky events of type 2 and reloads the balances when one arrives.
 */
package com.live.ncp.activity.bank;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshUserEvent;
import com.live.ncp.entity.BankEntity;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.BankUtil;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.javase.lang.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankEmbodyActivity extends FPBaseActivity {

    @BindView(R.id.title_bar_right_txt)
    TextView   txtTitleBar;
    @BindView(R.id.ll_manager)
    LinearLayout llManager;
    @BindView(R.id.edt_fund)
    EditText     edtFund;
    @BindView(R.id.tvBank)
    TextView     tvBank;
    @BindView(R.id.txt_embody)
    TextView     txtEmbody;


    public static void actionStart(Activity sourceActivity) {
        Intent intent = new Intent(sourceActivity, BankEmbodyActivity.class);
        sourceActivity.startActivity(intent);
    }


    /**
     * Adds a right-hand title-bar action with the withdrawal label that opens BankRecordActivity.
     */
    @Override
    protected void setTitleControlsInfo() {
        super.setTitleControlsInfo();

        txtTitleBar.setText(getString(R.string.withdrawal));
        txtTitleBar.setVisibility(View.VISIBLE);
        txtTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BankRecordActivity.actionStart(currentActivity);
            }
        });
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.withdrawal);
    }


    @Override
    protected void initComponents() {
        super.initComponents();

        // Called here so the right-hand title action above is set up along with the base title.
        setTitleControlsInfo();

        setData();

    }

    /**
     * Reads the user info held by UserCenter without making a request, so the shown values are
     * only as current as that copy.
     */
    private void setData() {
        UserInfoEntity userInfoEntity = UserCenter.getInstance().getUserInfo();

        // Concatenating with an empty string turns the numeric balance into text for display.
        TextViewUtil.setText(currentActivity ,R.id.txt_fund ,""+userInfoEntity.getBalance());
        TextViewUtil.setText(currentActivity ,R.id.tvBalance1 ,""+userInfoEntity.getFrozon_balance());

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bank_embody;
    }


    @OnClick({R.id.ll_manager, R.id.txt_embody})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_manager:
                // The card manager's pick comes back through onActivityResult under
                // BankManagerActivity.REQUEST_CODE.
                BankManagerActivity.actionStart(this, true);
                break;
            case R.id.txt_embody:
                submitData();
                break;
        }
    }

    /**
     * Checks, in order, that the text is not blank, that it parses as a number, that it is not
     * zero, and that a card has been chosen. Each failure shows a toast and stops. The raw text,
     * not the parsed double, is what gets sent. Example: "0.00" parses to 0.0 and is rejected by
     * the zero check, while "abc" fails parsing and gets the same prompt as empty input.
     */
    private void submitData() {
        final String price = edtFund.getText().toString();
        if(StringUtil.isInvalid(price)){
            ToastUtil.showToast(currentActivity ,"请输入提现金额");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            ToastUtil.showToast(currentActivity ,"请输入提现金额");
            return;
        }
        if(amount ==0){
            ToastUtil.showToast(currentActivity ,"提现金额必须大于0元");
            return;
        }
        if(choiceBankEntity ==null){
            ToastUtil.showToast(currentActivity ,"请选择提现银行卡");
            return;
        }

        new SimpleDialog(currentActivity).setDialogLeftButton("取消")
                .setDialogRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The card is identified to the server by its id, sent as text.
                        HttpClientUtil.Pay.applyCash(String.valueOf(choiceBankEntity.id), price, new HttpResultCallback() {
                            @Override
                            public void onSuccess(Object o, int totalRecord, int pageCount) {
                                ToastUtil.showToast(currentActivity ,"已申请提现");

                                // Posts a ModelRefreshUserEvent of type 1 before closing. This
                                // screen's own subscriber reacts only to type 2.
                                EventBusUtils.post(new ModelRefreshUserEvent(1L) ,true);
                                finish();
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMsg) {
                                ToastUtil.showToast(currentActivity ,"提现失败");
                            }
                        });
                    }
                })
                    .setDialogMessage("确认提现?").setDialogTitle("提示").show();

    }

    /**
     * The card chosen in the card manager. It stays null until a pick returns, and submitData will
     * not continue while it is null.
     */
    BankEntity choiceBankEntity = null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                // Only a RESULT_OK return from the card manager is handled, so a cancelled pick
                // keeps the previous selection.
                case BankManagerActivity.REQUEST_CODE:{
                    choiceBankEntity = (BankEntity) data.getSerializableExtra("bankEntity");
                    if(choiceBankEntity !=null){
                        String bankName =BankUtil.getNameOfBank(choiceBankEntity.bankcard);
                        // Falls back to a generic label when BankUtil cannot name the bank from
                        // the card number.
                        bankName = StringUtils.isEmpty(bankName) ?"其他银行":bankName;
                        // Takes the last four characters of the card number; for example, a card
                        // ending in 1234 gives "1234".
                        String cardNumber = choiceBankEntity.bankcard.substring(choiceBankEntity.bankcard.length()-4);
                        tvBank.setText(bankName+"(尾号"+cardNumber+")");
                    }
                    break;
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so events arrive only while the screen is
        // in front. A sticky event posted while the screen was paused is delivered on the next
        // register.
        EventBusUtils.register(this);
    }

    @Override
    public void onPause() {

        super.onPause();
        EventBusUtils.unregister(this);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventRefreshUser(ModelRefreshUserEvent event) {
        // Only type 2 triggers a reload. The sticky copy is removed first so it is not delivered
        // again at the next onResume.
        if (event.type == 2L) {
            EventBusUtils.removeStickyEvent(event.getClass()); //取消Sticky缓存
            setData();
        }

    }

}
