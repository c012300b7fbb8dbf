/*
 * A full-screen confirmation popup that asks the user to confirm sending a gift to the current
 * host. setSendGiftDesc must be called before the confirm button is tapped: it stores the gift and
 * writes the summary text. Confirming sends the gift through HttpClientUtil.Live. A progress
 * dialog is shown when the context is a BaseActivity, and the result is reported to the
 * IUserSendGiftCallback.
 */
package com.live.ncp.controls.wiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivotia.android.lib.ui.BaseActivity;
import com.live.ncp.R;
import com.live.ncp.entity.UserGiftEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;

public class UserSendGiftConfirmPopWindow extends PopupWindow implements View.OnClickListener {
    private final View view;
    private Context mContext;
    private LayoutInflater inflater;
    private TextView txtForSendGiftDesc;
    private UserGiftEntity selectedGiftItem;
    private IUserSendGiftCallback callback;


    public UserSendGiftConfirmPopWindow(Context context,IUserSendGiftCallback callback) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.callback = callback;
        view = inflater.inflate(R.layout.popup_window_for_send_gift_confirm, null);
        setContentView(view);
        initView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.argb(128, 0, 0, 0)));
        // 点击内容区域上方时关闭弹窗
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Same dismissal rule as the touch handler: releasing above rl_container's top, in
                // root coordinates, closes the popup, and all touches on the root are consumed.
                int height = view.findViewById(R.id.rl_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    private void initView(View view) {
        (view.findViewById(R.id.txt_btn_for_cancel)).setOnClickListener(this);
        (view.findViewById(R.id.txt_btn_user_charge)).setOnClickListener(this);
        txtForSendGiftDesc = (TextView) view.findViewById(R.id.txt_for_send_gift_desc);
    }

    public void setSendGiftDesc(UserGiftEntity selectedItem){
        // The item must not be null, since its fields are read right away; it is kept for
        // sendGiftToHost.
        selectedGiftItem = selectedItem;
        // Builds the summary from the entity's fields. For example, 3 of a gift named A costing 30
        // gives "您将送给当前主播3个A,花费30元".
        String giftCount = selectedItem.giftCount + "个";
        String giftName = selectedItem.name;
        String giftTotalCount = ",花费" + selectedItem.giftTotalCount ;
        txtForSendGiftDesc.setText(new StringBuilder().append("您将送给当前主播").append(giftCount).append(giftName).append(giftTotalCount).append("元").toString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_btn_for_cancel:
                dismiss();
                break;
            // In this layout this button is the confirm action.
            case R.id.txt_btn_user_charge:
                sendGiftToHost();
                break;
        }
    }

    private void sendGiftToHost() {
        // Nothing is sent if setSendGiftDesc was never called.
        if (selectedGiftItem == null){
            return;
        }
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showProgressDialog();
        }
        // Live id, gift id and count are all sent as strings.
        HttpClientUtil.Live.sendGiftToHost(String.valueOf(selectedGiftItem.liveId), String.valueOf(selectedGiftItem.id), String.valueOf(selectedGiftItem.giftCount), new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String obj, int totalRecord, int pageCount) {
                ToastUtil.showToast(mContext, "礼物赠送成功！");
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).dismissProgressDialog();
                }
                if (callback != null){
                    callback.sendSuccess();
                }
                // Closes only after the toast and the callback, and only on success.
                dismiss();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).dismissProgressDialog();
                }
                if (callback != null){
                    callback.sendCancel();
                }
            }


        });
    }

    /**
     * sendCancel signals a failed request; the cancel button only dismisses and calls neither
     * method.
     */
    public interface IUserSendGiftCallback {

        void sendSuccess();

        void sendCancel();
    }
}
