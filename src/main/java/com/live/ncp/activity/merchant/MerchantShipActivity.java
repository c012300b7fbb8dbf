package com.live.ncp.activity.merchant;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.LogisticsWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Ships a shop order, or corrects its logistics: a company from the server's list and a tracking
 * number. The order's current logistics, if any, are filled in to start with.
 */
public class MerchantShipActivity extends FPBaseActivity {
    private TextView tvCompany;
    private EditText etNo;
    private String orderId;
    private String logisticsPinyin;
    private boolean isModify;
    private List<LogisticsWebEntity> logistics = new ArrayList<>();

    public static void actionStart(Context context, String orderId, String logisticsName,
                                   String logisticsPinyin, String logisticsNo) {
        Intent intent = new Intent(context, MerchantShipActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("logisticsName", logisticsName);
        intent.putExtra("logisticsPinyin", logisticsPinyin);
        intent.putExtra("logisticsNo", logisticsNo);
        context.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        orderId = getIntent().getStringExtra("orderId");
        logisticsPinyin = getIntent().getStringExtra("logisticsPinyin");
        isModify = !TextUtils.isEmpty(getIntent().getStringExtra("logisticsNo"));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_merchant_ship;
    }

    @Override
    protected String getActivityTitle() {
        return getString(isModify ? R.string.modify_logistics : R.string.immediate_deliver);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        tvCompany = $(R.id.tv_ship_company);
        etNo = $(R.id.et_ship_no);
        tvCompany.setText(getIntent().getStringExtra("logisticsName"));
        etNo.setText(getIntent().getStringExtra("logisticsNo"));
        tvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCompany();
            }
        });
        findViewById(R.id.tv_ship_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        HttpClientUtil.Goods.getLogistics(new HttpResultCallback<List<LogisticsWebEntity>>() {
            @Override
            public void onSuccess(List<LogisticsWebEntity> data, int totalRecord, int pageCount) {
                logistics.clear();
                if (data != null) {
                    logistics.addAll(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(MerchantShipActivity.this, errorMsg);
            }
        });
    }

    private void chooseCompany() {
        if (logistics.isEmpty()) {
            loadData();
            return;
        }
        String[] names = new String[logistics.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = logistics.get(i).logistics_name;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.ship_company_hint)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogisticsWebEntity entity = logistics.get(which);
                        logisticsPinyin = entity.logistics_pinyin;
                        tvCompany.setText(entity.logistics_name);
                    }
                })
                .show();
    }

    private void submit() {
        String no = etNo.getText().toString().trim();
        if (TextUtils.isEmpty(logisticsPinyin)) {
            ToastUtil.showToast(this, R.string.ship_company_hint);
            return;
        }
        if (TextUtils.isEmpty(no)) {
            ToastUtil.showToast(this, R.string.ship_no_hint);
            return;
        }
        showProgressDialog();
        HttpClientUtil.Goods.updateLogisticsNo(orderId, logisticsPinyin, no, new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String data, int totalRecord, int pageCount) {
                dismissProgressDialog();
                ToastUtil.showToast(MerchantShipActivity.this, R.string.ship_success);
                // The order lists reload when they come back to the front.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
                ToastUtil.showToast(MerchantShipActivity.this, errorMsg);
            }
        });
    }
}
