/*
 * A full-screen popup with a dimmed background that offers a cancel button and a recharge button.
 * Either button dismisses the popup and then tells the callback the choice: charge for the
 * recharge button, and cancel for any other clicked view. A tap released above the content
 * container only dismisses it and does not call the callback.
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

import com.live.ncp.R;

/**
 * Popup shown when the balance is below a gift's price: cancel, or go on to recharge. It reuses
 * the layout of UserSendGiftConfirmPopWindow with its own text.
 */
public class UserSendGiftPopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * May be null; the buttons then only close the popup.
     */
    private final IUserSelectionCallback callback;

    public UserSendGiftPopWindow(Context context, IUserSelectionCallback callback) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callback = callback;
        // Inflated with no parent, so the layout root's own size parameters are ignored and the
        // size comes from setWidth and setHeight below.
        View view = inflater.inflate(R.layout.popup_window_for_send_gift_confirm, null);
        setContentView(view);
        (view.findViewById(R.id.txt_btn_for_cancel)).setOnClickListener(this);
        TextView txtCharge = (TextView) view.findViewById(R.id.txt_btn_user_charge);
        // Relabels the shared layout's confirm button as the recharge action, since this popup
        // reuses the confirm popup's layout.
        txtCharge.setText("去充值");
        txtCharge.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.txt_for_send_gift_desc)).setText("您的余额不足，请先充值");

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key events, so the back key can dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Because the window fills the screen, this semi-transparent black (alpha 128 of 255) dims
        // everything outside the content.
        setBackgroundDrawable(new ColorDrawable(Color.argb(128, 0, 0, 0)));
        // 点击内容区域上方时关闭弹窗
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // getTop is measured in rl_container's parent, while event.getY is measured in the
                // touched root view, so the comparison assumes rl_container sits directly in the
                // root. For example, with a top of 600, a release at y 400 dismisses the popup and
                // one at y 700 does not.
                int height = view.findViewById(R.id.rl_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true on ACTION_DOWN is what makes the later ACTION_UP reach this
                // listener. Touches the buttons consume never get here.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling back, so the popup is already closed whatever the callback
        // does, and also when the callback is null.
        dismiss();
        if (callback == null) {
            return;
        }
        if (v.getId() == R.id.txt_btn_user_charge) {
            callback.charge();
        } else {
            callback.cancel();
        }
    }

    public interface IUserSelectionCallback {
        void cancel();

        void charge();
    }
}
