/*
 * Starts a payment for one id of a given kind: a bottom sheet offers WeChat or Alipay, the server
 * is asked for payment data built from that id, and PayHelper's result is turned into a toast plus
 * an integer callback. Callers receive 1 on success, 0 on failure and -1 when the sheet is
 * cancelled. The name of the request parameter depends on the pay type and is chosen by
 * createParams.
 */
package com.live.ncp.controls;

import android.app.Activity;
import android.support.annotation.IntDef;
import android.view.View;

import com.live.ncp.R;
import com.live.ncp.controls.dialog.CommBottomDialog;
import com.live.ncp.entity.WXPayEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;
import com.live.ncp.vendor.pay.PayHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayManager {


    @IntDef({ORDER, VIP, BALANCE, RELEASE,
            PAY_RESULT_ALI, GOODS, NEWS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayType {
    }

    public static final int ORDER = 1;
    public static final int NEWS = 6;
    public static final int GOODS = 5;
    public static final int VIP = 2;
    public static final int RELEASE = 3;
    /**
     * Has the same value as VIP, so createParams sends it as vip_price_id.
     */
    public static final int PAY_RESULT_ALI = 2;
    public static final int BALANCE = 4;


    public static void showPayChoice(final Activity activity, final String id, @PayType final int payType, final PayCallback callback) {

        // The entry ids "1" and "2" are what pay matches on to pick WeChat or Alipay.
        List<CommBottomDialog.CommDialogEntity> list = new ArrayList<CommBottomDialog.CommDialogEntity>();
        list.add(new CommBottomDialog.CommDialogEntity("1", activity.getString(R.string.wechatPay)));
        list.add(new CommBottomDialog.CommDialogEntity("2", activity.getString(R.string.aliPay)));

        CommBottomDialog dialog = new CommBottomDialog(activity, list, new CommBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(CommBottomDialog.CommDialogEntity entity) {
                pay(entity.getId(), activity, id, payType, callback);
            }
        }, true);

        // Cancel reports -1; callback must be non-null here and in every payment path.
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callBack(-1);
            }
        });
        dialog.show();
        // The user cannot dismiss the sheet by touching outside or pressing back, only by choosing
        // a method or the cancel action.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private static void pay(String id, Activity activity, String orderId, @PayType int payType, PayCallback c) {
        // Any other id does nothing.
        if ("1".equals(id)) {
            wxPay(activity, orderId, payType, c);
        } else if ("2".equals(id)) {
            aliPay(activity, orderId, payType, c);

        }
    }


    public static void aliPay(final Activity activity, String id, @PayType final int payType, final PayCallback callback) {
        Map<String, String> param = new HashMap<>();
        createParams(id, payType, param);
        // The string returned by the server is passed unchanged to PayHelper.aliPay.
        HttpClientUtil.Pay.alipay(param, new HttpResultCallback<String>() {
            @Override
            public void onSuccess(final String info, int code, int status) {
                // Two listeners are registered: this one, set on the shared PayHelper, only shows
                // a toast, while the one passed with the aliPay call also reports 1 or 0 to the
                // caller.
                PayHelper.getInstance().setPayListener(new PayHelper.IPayListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast(activity, "支付成功");
                    }

                    @Override
                    public void onFail() {
                        ToastUtil.showToast(activity, "支付失败");
                    }
                });
                PayHelper.getInstance().aliPay(activity, info, new PayHelper.IPayListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast(activity, "支付成功");
                        callback.callBack(1);
                    }

                    @Override
                    public void onFail() {
                        ToastUtil.showToast(activity, "支付失败，请联系客服");
                        callback.callBack(0);
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.showToast(activity, "支付信息获取失败:" + msg);
            }
        });
    }

    /**
     * Fills param in place with one key chosen by payType; an unlisted type leaves the map empty
     * so the request carries no id. For example, GOODS with id "42" gives {goods_id=42}.
     */
    private static void createParams(String id, int payType, Map<String, String> param) {

        if (payType == ORDER) {
            param.put("order_ids", id);
        } else if (payType == BALANCE) {
            param.put("orderid", id);
        } else if (payType == RELEASE) {
            param.put("release_id", id);
        } else if (payType == VIP) {
            param.put("vip_price_id", id);
        } else if (payType == GOODS) {
            param.put("goods_id", id);
        } else if (payType == NEWS) {
            param.put("information_id", id);
        }

    }

    public static void wxPay(final Activity activity, String id, @PayType final int payType, final PayCallback callback) {
        Map<String, String> param = new HashMap<>();

        createParams(id, payType, param);

        HttpClientUtil.Pay.wxPay(param, new HttpResultCallback<WXPayEntity>() {
            @Override
            public void onSuccess(WXPayEntity payEntity, int code, int status) {
                // getPayBean is passed on without a null check, so the server response must
                // contain it.
                PayHelper.getInstance().wxPay(payEntity.getPayBean(), new PayHelper.IPayListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast(activity, "支付成功");
                        callback.callBack(1);
                    }

                    @Override
                    public void onFail() {
                        ToastUtil.showToast(activity, "支付失败，请联系客服");
                        callback.callBack(0);
                    }
                });

            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.showToast(activity, "支付信息获取失败:" + msg);
            }
        });
    }

    /**
     * Same flow as wxPay, except that a failed request reports 0 to the callback without a toast.
     */
    public static void wxPayRelease(final Activity activity, String id, @PayType final int payType, final PayCallback callback) {
        Map<String, String> param = new HashMap<>();

        createParams(id, payType, param);

        HttpClientUtil.Pay.wxPay(param, new HttpResultCallback<WXPayEntity>() {
            @Override
            public void onSuccess(WXPayEntity payEntity, int code, int status) {
                PayHelper.getInstance().wxPay(payEntity.getPayBean(), new PayHelper.IPayListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast(activity, "支付成功");
                        callback.callBack(1);
                    }

                    @Override
                    public void onFail() {
                        ToastUtil.showToast(activity, "支付失败，请联系客服");
                        callback.callBack(0);
                    }
                });

            }

            @Override
            public void onFailure(String code, String msg) {
                callback.callBack(0);
            }
        });
    }

    /**
     * result is 1 for success, 0 for failure and -1 for cancelling the method sheet.
     */
    public interface PayCallback {
        void callBack(int result);
    }
}
