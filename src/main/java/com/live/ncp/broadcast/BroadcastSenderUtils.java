package com.live.ncp.broadcast;

import android.content.Intent;

import com.live.ncp.base.ClientApplication;

/**
 * Sends in-app broadcasts for WeChat pay, WeChat login and share results. Receivers register for
 * the matching ACTION_ constants with PERMISSION, so that only this app's broadcasts reach them.
 */
public final class BroadcastSenderUtils {

    /** The manifest's signature permission that senders and receivers of these broadcasts use. */
    public static final String PERMISSION = "com.live.ncp.permission.BROADCAST";

    public static final String ACTION_WX_PAY_RESULT_STATUS = "farmproduct.wx.pay.result.status";
    public static final String EXTRA_WX_PAY_RESULT_STATUS = "extra_wx_pay_result_status";

    public static final String ACTION_SHARE_SUCCESS_CODE = "farmproduct.share.success.code";

    public static void sendWXPayResultBroadcast(int payResultStatus) {
        Intent intent = new Intent();
        intent.setAction(ACTION_WX_PAY_RESULT_STATUS);
        intent.putExtra(EXTRA_WX_PAY_RESULT_STATUS, payResultStatus);
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(ClientApplication.getInstance().getPackageName());
        ClientApplication.getInstance().sendBroadcast(intent, PERMISSION);
    }

    public static final String ACTION_WX_LOGIN_RESULT_CODE = "farmproduct.wx.login.result.code";
    public static final String EXTRA_WX_LOGIN_RESULT_CODE = "extra_wx_login_result_code";

    public static void sendWXLoginResultCodeBroadcast(String loginResultCode) {
        Intent intent = new Intent();
        intent.setAction(ACTION_WX_LOGIN_RESULT_CODE);
        intent.putExtra(EXTRA_WX_LOGIN_RESULT_CODE, loginResultCode);
        intent.setPackage(ClientApplication.getInstance().getPackageName());
        ClientApplication.getInstance().sendBroadcast(intent, PERMISSION);
    }

    /**
     * This broadcast carries no extras, so receivers learn only that a share succeeded.
     */
    public static void sendShareSuccessBroadcast() {
        Intent intent = new Intent();
        intent.setAction(ACTION_SHARE_SUCCESS_CODE);
        intent.setPackage(ClientApplication.getInstance().getPackageName());
        ClientApplication.getInstance().sendBroadcast(intent, PERMISSION);
    }
}
