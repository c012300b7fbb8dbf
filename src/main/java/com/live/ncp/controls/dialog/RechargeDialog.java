/*
 * Shows a bottom-anchored, full-width dialog that asks for a recharge amount and a payment type,
 * then reports both to a caller-supplied listener. Two checkboxes are cross-wired through their
 * listeners so they stay in opposite states, and choicePayType is kept at 1 for rbWxpay or 2 for
 * rbAlipay. The confirm button validates the amount and the choice before calling the listener.
 * The dialog closes after that callback, or at once when no listener is set.
 */
package com.live.ncp.controls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;

import com.live.ncp.R;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.javase.lang.StringUtil;

public class RechargeDialog extends Dialog {

    OnDetermineListener determineListener = null;
    /**
     * 0 means no choice yet. Only the checkbox listeners change it, always to 1 or 2, so it never
     * returns to 0 once set.
     */
    int choicePayType = 0;
    EditText edtContent;
    CheckBox rbWxpay, rbAlipay;
    /**
     * Kept as fields so each listener can re-attach the other's after silently changing its box.
     */
    OnCheckedChangeListener wxListener, aliListener;

    public RechargeDialog(Context context, OnDetermineListener determineListener) {
        super(context, R.style.GBottomDialog);
        this.determineListener = determineListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity and layout are set on the window so the dialog sits at the bottom and spans the
        // full width.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_rechange);

        edtContent = findViewById(R.id.edtInput);
        rbWxpay = findViewById(R.id.rbWxpay);
        rbAlipay = findViewById(R.id.rbAlipay);

        // Checking rbWxpay selects type 1 and unchecks rbAlipay; unchecking it selects type 2 and
        // checks rbAlipay.
        wxListener = new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    choicePayType = 1;
                    // The partner's listener is detached around setChecked so the change does not
                    // call back into this listener; it is re-attached right after.
                    rbAlipay.setOnCheckedChangeListener(null);
                    rbAlipay.setChecked(false);
                    rbAlipay.setOnCheckedChangeListener(aliListener);
                } else {
                    choicePayType = 2;
                    rbAlipay.setOnCheckedChangeListener(null);
                    rbAlipay.setChecked(true);
                    rbAlipay.setOnCheckedChangeListener(aliListener);
                }
            }
        };
        // Mirrors wxListener: checking rbAlipay selects type 2 and unchecks rbWxpay, and
        // unchecking it selects type 1 and checks rbWxpay.
        aliListener = new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    choicePayType = 2;
                    rbWxpay.setOnCheckedChangeListener(null);
                    rbWxpay.setChecked(false);
                    rbWxpay.setOnCheckedChangeListener(wxListener);
                } else {
                    choicePayType = 1;
                    rbWxpay.setOnCheckedChangeListener(null);
                    rbWxpay.setChecked(true);
                    rbWxpay.setOnCheckedChangeListener(wxListener);
                }
            }
        };

        rbWxpay.setOnCheckedChangeListener(wxListener);
        rbAlipay.setOnCheckedChangeListener(aliListener);


        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the click only dismisses. Otherwise, an amount that
                // StringUtil.isInvalid rejects, or choicePayType 0, shows a toast and returns
                // early, leaving the dialog open.
                if (determineListener != null) {
                    String strContent = edtContent.getText().toString();
                    if (StringUtil.isInvalid(strContent)) {
                        ToastUtil.showToast(getContext(), "请输入充值金额");
                        return;
                    }
                    if (choicePayType == 0) {
                        ToastUtil.showToast(getContext(), "请选择支付方式");
                        return;
                    }
                    // The amount is passed as the raw entered text; no numeric parsing happens
                    // here.
                    determineListener.onClick(choicePayType, strContent);
                }
                dismiss();
            }
        });
    }

    /**
     * Returns the already-shown dialog so the caller can keep a handle to it, for example to
     * dismiss it.
     */
    public static RechargeDialog showDialog(Context context, OnDetermineListener listener) {
        RechargeDialog dialog = new RechargeDialog(context, listener);
        dialog.show();
        return dialog;
    }

    /**
     * payType is 1 or 2 as set by the checkboxes; strContent is the unparsed amount text.
     */
    public interface OnDetermineListener {
        void onClick(int payType, String strContent);
    }
}
