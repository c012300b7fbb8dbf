package com.live.ncp.activity.merchant;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.activity.auth.AuthAuthenticationActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.UnreadMsgView;
import com.live.ncp.entity.MerchantWebEntity;
import com.live.ncp.entity.OrderCountWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;

public class MerchantManagerActivity extends FPBaseActivity {

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, MerchantManagerActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStatusTip)
    TextView tvStatusTip;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.llOrderManager)
    LinearLayout llOrderManager;
    @BindView(R.id.llGoodsManager)
    LinearLayout llGoodsManager;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.umvMsgMerchant)
    UnreadMsgView umvMsgMerchant;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.store_manage);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
    }

    @OnClick({R.id.llOrderManager, R.id.llGoodsManager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llOrderManager:
                MerchantOrderActivity.actionStart(this);
                break;
            case R.id.llGoodsManager:
                MerchantGoodsManagerActivity.actionStart(this);
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadMerchantData();
    }

    private void loadMerchantData() {
        HttpClientUtil.Goods.getOneMerchantsDetail(new HttpResultCallback<MerchantWebEntity>() {
            @Override
            public void onSuccess(MerchantWebEntity data, int totalRecord, int pageCount) {
                if (data.merchants_id != 0) {
                    llOrderManager.setVisibility(View.VISIBLE);
                    llGoodsManager.setVisibility(View.VISIBLE);

                    tvName.setText(data.merchants_name);
                    tvStatus.setText(R.string.update_store);

                    GlideUtils.loadCircleHeadImage(currentActivity, data.merchants_img, img);
                    tvStatusTip.setText("您的店铺已通过认证");
                    tvStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MerchantDetailActivity.actionStart(currentActivity);
                        }
                    });
                } else {
                    showUnauth();
                    ToastUtil.showToast(currentActivity, "该账号没有店铺，请先认证店铺");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(currentActivity, errorMsg + "");
                showUnauth();
            }

            private void showUnauth() {
                llOrderManager.setVisibility(View.GONE);
                llGoodsManager.setVisibility(View.GONE);
                tvName.setText("未认证");
                tvStatus.setText(R.string.auth_now);
                tvStatusTip.setText("您的店铺还未认证");
                tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AuthAuthenticationActivity.actionStart(currentActivity);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == AuthAuthenticationActivity.CODE_STORE_AUTHENTICATION) {
                loadMerchantData();
                MerchantDetailActivity.actionStart(currentActivity);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTip();
    }

    void loadTip() {
        HttpClientUtil.Msg.getUnreadMerchantMsg(new HttpResultCallback<OrderCountWebEntity>() {
            @Override
            public void onSuccess(OrderCountWebEntity data, int totalRecord, int pageCount) {
                int count = data.wait_send_count
                        + data.wait_receive_count
                        + data.wait_assessment_unread_count
                        + data.assessment_unread_count
                        + data.cancel_unread_count;
                UnreadMsgView.showUnreadCount(umvMsgMerchant, count);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    @Override
    protected void onRefreshLoad() {
        super.onRefreshLoad();
        loadData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_merchant_manager;
    }
}
