/*
 * Starts WeChat and Alipay payments and reports each outcome through one shared IPayListener held
 * by a lazily created process-wide instance. A WeChat payment sends a PayReq from a worker thread.
 * Its outcome returns as a broadcast on a fixed action, and the receiver registered in the
 * constructor turns status 0 into onSuccess and anything else into onFail. An Alipay payment runs
 * PayTask.payV2 on a worker thread and posts the result map to mHandler, which wraps it in
 * PayResult and calls onSuccess only for status 9000. Each payment call replaces the stored
 * listener, so only the most recent caller hears a result.
 */
package com.live.ncp.vendor.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.broadcast.BroadcastSenderUtils;
import com.live.ncp.entity.WXModel;
import com.live.ncp.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayHelper {

    private static PayHelper _instance;
    private IWXAPI wxApi;
    private IPayListener payListener; // 支付结果回调

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that first calls getInstance. That thread must have a Looper, and Alipay results are
     * delivered back on it.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is handled, which is the only code aliPay posts; msg.obj is then the raw
            // result map from payV2.
            switch (msg.what) {
                case 0:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // With no listener set, the result is dropped silently.
                        if (payListener != null) {
                            payListener.onSuccess();
                        }
                    } else {
                        if (payListener != null) {
                            payListener.onFail();
                        }
                    }
                    break;
            }
        }
    };
    private IntentFilter filter;

    /**
     * Runs once per process because the instance is cached. The receiver is registered on the
     * application context, so it does not depend on any Activity.
     */
    private PayHelper() {
        filter = new IntentFilter();
        filter.addAction("farmproduct.wx.pay.result.status");
        // From API 33 the receiver is not exported. On older versions only senders holding
        // BroadcastSenderUtils.PERMISSION can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ClientApplication.getInstance().registerReceiver(new WXPayResultReceiver(), filter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            ClientApplication.getInstance().registerReceiver(new WXPayResultReceiver(), filter,
                    BroadcastSenderUtils.PERMISSION, null);
        }
    }

    /**
     * Creates the single instance on the first call and returns that same instance on every later
     * call.
     */
    public static PayHelper getInstance() {
        if (_instance == null) {
            _instance = new PayHelper();
        }
        return _instance;
    }

    /**
     * 支付回调接口
     */
    public interface IPayListener {

        /**
         * 支付成功
         */
        void onSuccess();

        /**
         * 支付失败
         */
        void onFail();

    }

    /**
     * Turns the WeChat result broadcast into a toast and a call on the shared listener.
     */
    private class WXPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) return;
            if (!("farmproduct.wx.pay.result.status".equals(intent.getAction()))) return;
            // Without a listener the broadcast is ignored, and no toast is shown either.
            if (payListener == null) return;
            // A missing extra reads as -1 and, like any nonzero status, counts as failure.
            int status = intent.getIntExtra("extra_wx_pay_result_status", -1);
            if (status == 0) {
                ToastUtil.showToast(ClientApplication.getInstance(), "微信支付成功");
                payListener.onSuccess();
            } else {
                ToastUtil.showToast(ClientApplication.getInstance(), "微信支付失败");
                payListener.onFail();
            }
        }
    }

    /**
     * 微信支付
     */
    public void wxPay(WXModel.ReturnDataBean data, IPayListener listener) {
        // The WeChat API object is built and registered on the first wxPay call and reused
        // afterwards.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(ClientApplication.getInstance(), null);
            wxApi.registerApp("YOUR_WX_APP_ID");
        }
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(ClientApplication.getInstance(), "手机中没有安装微信客户端!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The installed check runs before this null check, so with no client and null data only
        // the client toast appears. Both early returns keep the previous listener.
        if (null == data) {
            ToastUtil.showToast(ClientApplication.getInstance(), "支付参数不正确");
            return;
        }
        Runnable wxPayRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = data.getAppId();
                req.partnerId = data.getPartnerId();
                req.prepayId = data.getPrepayId();
                req.nonceStr = data.getNoncestr();
                // Concatenation turns the numeric timestamp into the string field PayReq holds,
                // e.g. 12345 becomes "12345".
                req.timeStamp = data.getTimestamp() + "";
                req.packageValue = data.getPackageX();
                req.sign = data.getSign();
                wxApi.sendReq(req);
            }
        };
        // Stored before the thread starts, so the receiver already sees this listener when the
        // result broadcast arrives. It replaces any earlier caller's listener.
        this.payListener = listener;
        Thread wxThread = new Thread(wxPayRunnable);
        wxThread.start();
    }

    /**
     * 支付宝支付
     */
    public void aliPay(Activity context, final String orderInfo, IPayListener listener) {
        final PayTask payTask = new PayTask(context);

        // 在子线程中调用支付，结果通过mHandler回到主线程
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> result = payTask.payV2(orderInfo, true);
                    Logger.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    // On any exception no message is posted, so neither listener method runs for
                    // this payment.
                    e.printStackTrace();
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        // Set before start, so the handler finds this listener when the result arrives.
        this.payListener = listener;
        payThread.start();
    }

    /**
     * Replaces the listener used by both payment paths; passing null makes later results be
     * ignored.
     */
    public void setPayListener(IPayListener payListener) {
        this.payListener = payListener;
    }
}
