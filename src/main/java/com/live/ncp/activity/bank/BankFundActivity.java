/*
 * Shows the account balance and frozen balance, with links to fund details, card management,
 * withdrawal and top-up. On start it fetches user info from the server, stores it through SPUtils,
 * then fills the two balance fields from UserCenter. Top-up runs as a chain: a dialog picks a pay
 * type and an amount, the server creates a recharge order, the order id goes to PayManager, and
 * PayManager's callback reloads the balance. While resumed, the screen also listens for a sticky
 * refresh event of type 2. On that event it redraws the balances from local user data without a
 * network call.
 */
package com.live.ncp.activity.bank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.PayManager;
import com.live.ncp.controls.dialog.RechargeDialog;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshUserEvent;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.SPUtils;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.util.TextViewUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankFundActivity extends FPBaseActivity {

    @BindView(R.id.txt_embody)
    TextView txtEmbody;
    @BindView(R.id.title_bar_right_txt)
    TextView txtTitleBar;
    @BindView(R.id.ll_manager)
    LinearLayout llManager;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.accountFunds);
    }

    /**
     * Puts a fund-detail link in the title bar's right text and makes it visible; tapping it opens
     * BankDetailActivity.
     */
    @Override
    protected void setTitleControlsInfo() {
        super.setTitleControlsInfo();
        txtTitleBar.setText(R.string.fund_detail);
        txtTitleBar.setVisibility(View.VISIBLE);
        txtTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BankDetailActivity.actionStart(currentActivity);
            }
        });
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        // Title controls are set before the first load, so the link exists even if the user-info
        // request fails.
        setTitleControlsInfo();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // A null result is ignored, so the screen keeps whatever balances it showed before; a
        // failure only shows a network-error toast.
        HttpClientUtil.User.getInfo(new HttpResultCallback<UserInfoEntity>(){

            @Override
            public void onSuccess(UserInfoEntity result, int statusCode, int resultCode) {
                if (null != result) {
                    SPUtils.getInstance().saveMemberInfoEntity(result);
                    setData();
                }
            }

            @Override
            public void onFailure(String statusCode, String responseBody) {
                ToastUtil.showToast(BankFundActivity.this, "网络错误");
            }
        });
    }

    /**
     * Reads user info from UserCenter rather than from a request result, so the event handler
     * below can redraw without fetching.
     */
    private void setData() {
        UserInfoEntity userInfoEntity = UserCenter.getInstance().getUserInfo();
        TextViewUtil.setText(currentActivity, R.id.txt_fund, userInfoEntity.getBalance() + "");
        TextViewUtil.setText(currentActivity, R.id.tvBalance1, userInfoEntity.getFrozon_balance()+"");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bank_fund;
    }

    /**
     * Plain start with no extras, since this screen reads no input from its intent.
     */
    public static void actionStart(final Activity fromActivity ) {
        Intent intent;
        intent = new Intent(fromActivity, BankFundActivity.class);
        fromActivity.startActivity(intent);
    }

    @OnClick({R.id.ll_manager, R.id.txt_embody, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_manager:
                BankManagerActivity.actionStart(this);
                break;
            case R.id.txt_embody:
                BankEmbodyActivity.actionStart(this);
                break;
            case R.id.ll_add:
                // The listener gets a pay type and an amount string; the amount is sent unchanged
                // to create a recharge order.
                RechargeDialog.showDialog(currentActivity, new RechargeDialog.OnDetermineListener() {
                    @Override
                    public void onClick(final int payType, String price) {
                        // The progress dialog covers the order request and is dismissed on both
                        // the success and failure paths.
                        showProgressDialog();
                        HttpClientUtil.Pay.addBalanceRecharge(price, new HttpResultCallback<String>() {
                            @Override
                            public void onSuccess(String entity, int code, int extra) {
                                dismissProgressDialog();

                                // 充值
                                String orderNo = JSON.parseObject(entity).getString("orderid");
                                // The order id comes from the "orderid" key of the JSON response
                                // body. The callback ignores the code it receives and reloads user
                                // info each time PayManager invokes it.
                                PayManager.PayCallback payCallback = new PayManager.PayCallback() {
                                    @Override
                                    public void callBack(int what) {
                                        dismissProgressDialog();
                                        loadData();
                                    }
                                };
                                // Only pay types 1 and 2 start a payment, each passing the same
                                // fixed 4 to PayManager; any other value ends here without
                                // starting one.
                                if (payType == 1) { //微信
                                    PayManager.wxPay(currentActivity, orderNo,4, payCallback);
                                } else if (payType == 2) { //支付宝
                                    PayManager.aliPay(currentActivity, orderNo,4, payCallback);
                                }
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                com.makeapp.android.util.ToastUtil.show(currentActivity, "获取充值订单信息失败:" + message);
                                dismissProgressDialog();
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume with a sticky subscriber means a refresh event posted while this
        // screen was paused is still delivered when it comes back.
        EventBusUtils.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusUtils.unregister(this);
    }

    /**
     * Only type 2 is handled; other types stay sticky. Removing the handled event stops it being
     * delivered again on every later onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventRefreshUser(ModelRefreshUserEvent event) {
        if( event.type == 2 ) {
            EventBusUtils.removeStickyEvent(event.getClass());
            setData();
        }
    }
}
