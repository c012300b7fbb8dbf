/*
 * Wraps a non-cancelable Dialog that shows an animated loading image and an optional message.
 * createLoadingDialog must run first, because it creates both the dialog and the message view;
 * until then every other method does nothing thanks to its null checks. Calling it again replaces
 * the stored dialog and message view.
 */
package com.live.ncp.controls.wiget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.ncp.R;

/**
 * 加载框
 *
 */

public class CustomProgressDialog {
    private Dialog mDialog;
    private TextView tvMsg;

    /**
     * 创建加载进度条的dialog
     */
    public void createLoadingDialog(Context context, String info) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.layout_loading_progress, null);
        LinearLayout layout = (LinearLayout) v
                .findViewById(R.id.layout_progress);
        ImageView pView = (ImageView) v
                .findViewById(R.id.progress_img);
        tvMsg = v.findViewById(R.id.msg_tv);
        // The animation starts on the image before the dialog is shown, so it is already running
        // when the dialog appears.
        Animation pAnimation = AnimationUtils.loadAnimation(context, R.anim.load_progress_animation);
        pView.startAnimation(pAnimation);
        // 创建自定义样式dialog
        mDialog = new Dialog(context, R.style.loading_dialog);
        // The back key cannot dismiss the dialog by default; call setCancelable(true) afterwards
        // to allow it.
        mDialog.setCancelable(false);// 是否可以按“返回键”消失
        mDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setCancelable(boolean b) {
        if (mDialog != null) {
            mDialog.setCancelable(b);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setMsg(String msg) {
        if (tvMsg == null)
            return;
        // The message view may be hidden in the layout, so it is made visible the first time a
        // message is set.
        if (tvMsg.getVisibility() == View.GONE)
            tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
    }
}
