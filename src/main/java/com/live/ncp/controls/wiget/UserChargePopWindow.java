/*
 * A full-screen popup over a dimmed backdrop for topping up the user's balance. The user taps a
 * pay-type row to set currentPayType and enters an integer amount. Submitting sends the charge
 * through HttpClientUtil, whose callback reads the pay type back through getChargeType. The
 * outcome is broadcast as a RechargeResultEvent.
 */
package com.live.ncp.controls.wiget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.live.ncp.R;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.RechargeResultEvent;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.utils.ToastUtil;

public class UserChargePopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Pay-type codes that are passed to the charge request through getChargeType.
     */
    private static final int PAY_TYPE_WX = 0;
    private static final int PAY_TYPE_APIPAY = 1;
    private final View view;
    private Activity mContext;

    private int currentPayType = PAY_TYPE_WX;

    private ImageView imgForWXPay, imgForAliPay;
    private EditText edtForChargeAmount;
    private LayoutInflater inflater;

    public UserChargePopWindow(Activity context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        // Inflated without a parent because the popup window itself hosts the view.
        view = inflater.inflate(R.layout.popup_window_for_user_charge, null);
        setContentView(view);
        initView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A black backdrop at 128 of 255 alpha, about half opacity, shown behind the content
        // across the full-screen window.
        setBackgroundDrawable(new ColorDrawable(Color.argb(128, 0, 0, 0)));
        // 点击内容区域上方时关闭弹窗
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The container's top and the touch y are both in the root view's coordinates, so
                // releasing above the content closes the popup. For example, with the top at 800,
                // a release at y=500 dismisses.
                int height = view.findViewById(R.id.rl_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consumes every touch on the root, including those on the content area that do
                // not dismiss.
                return true;
            }
        });
    }

    private void initView(View view) {
        (view.findViewById(R.id.ll_for_wx_pay_container)).setOnClickListener(this);
        (view.findViewById(R.id.ll_for_alipay_container)).setOnClickListener(this);
        (view.findViewById(R.id.txt_for_user_charge)).setOnClickListener(this);
        imgForWXPay = (ImageView) view.findViewById(R.id.img_for_wx);
        imgForAliPay = (ImageView) view.findViewById(R.id.img_for_alipay);
        edtForChargeAmount = (EditText) view.findViewById(R.id.edt_charge_amount);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_for_wx_pay_container:
                switchPayType(PAY_TYPE_WX);
                break;
            case R.id.ll_for_alipay_container:
                switchPayType(PAY_TYPE_APIPAY);
                break;
            case R.id.txt_for_user_charge:
                // The popup is dismissed right after the request is started or the input is
                // rejected, so the result reaches the app only through the posted event.
                userMoneyCharge();
                dismiss();
                break;
        }
    }

    private void userMoneyCharge() {

        String chargeAmount = edtForChargeAmount.getText().toString();
        try {
            // Only positive whole numbers are sent. Empty text or "12.5" throws and shows the
            // toast; "0" or "-3" parses but also shows the toast.
            int amount = Integer.parseInt(chargeAmount);
            if (amount > 0) {
                HttpClientUtil.userMoneyCharge(mContext, amount, new HttpClientUtil.IUserChargeResult() {
                    @Override
                    public void onResult(boolean success) {
                        // Every outcome is posted, both success and failure.
                        EventBusUtils.post(new RechargeResultEvent(success), true);
                        if (success) {
                            dismiss();
                        }
                    }

                    @Override
                    public int getChargeType() {
                        // Read when the request asks for it, so it reflects the last pay type
                        // tapped.
                        return currentPayType;
                    }
                });
            } else {
                ToastUtil.showToast(mContext, "请输入正确的充值金额！");
            }
        } catch (NumberFormatException ex) {
            ToastUtil.showToast(mContext, "请输入正确的充值金额！");
        }


    }

    /**
     * Stores the choice first, then swaps the checked and unchecked icons so exactly one row looks
     * selected.
     */
    private void switchPayType(int payType) {
        currentPayType = payType;
        switch (payType) {
            case PAY_TYPE_WX:
                imgForWXPay.setImageResource(R.mipmap.icon_for_single_checked);
                imgForAliPay.setImageResource(R.mipmap.icon_for_single_unchecked);
                break;
            case PAY_TYPE_APIPAY:
                imgForWXPay.setImageResource(R.mipmap.icon_for_single_unchecked);
                imgForAliPay.setImageResource(R.mipmap.icon_for_single_checked);
                break;

        }
    }
}
