/*
 * Builds and sends the app's backend HTTP requests. Each static method fills a String-to-String
 * parameter map and hands it, with an endpoint path and the caller's HttpResultCallback, to one
 * shared HttpClientHelper. Most methods start from createParams, which copies the current member
 * id and token out of UserCenter, so those requests carry whatever identity UserCenter holds at
 * call time; login, SMS code, banner and a few lookup calls build a bare HashMap instead. The
 * nested classes only group endpoints by feature and keep no state of their own. userMoneyCharge
 * is the one chained flow: it creates a recharge order, reads the order id from the reply, fetches
 * WeChat or Alipay payment data, passes it to PayHelper and reports a single boolean through
 * IUserChargeResult.
 */
package com.live.ncp.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivotia.android.lib.ui.BaseActivity;
import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.base.Global;
import com.live.ncp.base.UserCenter;
import com.live.ncp.entity.AddressEntity;
import com.live.ncp.entity.AppraiseLocalEntity;
import com.live.ncp.entity.GoodsLocalEntity;
import com.live.ncp.entity.ReleaseEntity;
import com.live.ncp.entity.WXPayEntity;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.SPUtils;
import com.live.ncp.utils.ToastUtil;
import com.live.ncp.utils.VersionUtil;
import com.live.ncp.vendor.pay.PayHelper;
import com.makeapp.javase.lang.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class HttpClientUtil {

    /**
     * Fetched once when the class loads and reused by every request method below, except
     * userLoginForPhone, which calls HttpClientHelper.getInstance() itself at call time.
     */
    private static HttpClientHelper clientHelper = HttpClientHelper.getInstance();

    /**
     * app服务器接口分页的大小
     */
    public static final int APP_PAGE_SIZE = 10;


    /**
     * Returns a fresh mutable map on every call, so callers can add or overwrite keys without
     * affecting other requests. The member id goes in under both memberId and member_id with the
     * same text, e.g. id 42 gives memberId=42 and member_id=42, so endpoints that read either
     * spelling find it. member_token carries the stored user token. Because the values are read
     * from UserCenter each time, a login or logout between two calls changes what later requests
     * send.
     */
    public static Map<String, String> createParams() {
        Map<String, String> params = new HashMap<String, String>();
        int memberId = UserCenter.getInstance().getMemberId();
        params.put("memberId", String.valueOf(memberId));
        params.put("member_id", String.valueOf(memberId));
        params.put("member_token", UserCenter.getInstance().getUserToken());
        return params;
    }

    /**
     * 用户余额充值
     *
     * @param context        弹出提示的
     * @param allAmount      总共要充值的多少,单位:人民币,元.
     * @param resultCallback 结果返回
     */
    public static void userMoneyCharge(final Activity context, int allAmount, final IUserChargeResult resultCallback) {
        // The progress dialog is shown only when the host is a BaseActivity. handleError repeats
        // the same instanceof check before it dismisses the dialog, so a dialog is only hidden
        // where one was shown.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showProgressDialog();
        }
        // First request of the recharge flow: asks the server to create a recharge order for the
        // amount, sent as a decimal string, so allAmount 50 becomes money=50. The reply only
        // carries an order id. Payment starts in onlinePay once that id has been parsed out.
        Pay.addBalanceRecharge(String.valueOf(allAmount), new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String data, int retcode, int code) {
                // Rejects a null reply or one shorter than three characters before any parsing. An
                // empty object {} is two characters long and fails here, so the shortest replies
                // never reach the JSON parser.
                if (data == null || data.length() < 3) {
                    ToastUtil.showToast(context, "数据格式错误");
                    handleError(context, resultCallback, false);
                    return;
                }
                // The reply must be an object whose data field is itself a JSON object that holds
                // an orderid key, e.g. {"data":{"orderid":123}}. A data field that is missing, a
                // string or an array, or an object without orderid, takes this error path.
                JSONObject body = JSON.parseObject(data);
                if (body == null || !(body.get("data") instanceof JSONObject) || !body.getJSONObject("data").containsKey("orderid")) {
                    ToastUtil.showToast(context, "数据格式错误");
                    handleError(context, resultCallback, false);
                    return;
                }
                // getIntValue turns orderid into an int. onlinePay then sends it back as text, so
                // 123 becomes "123" in the payment request.
                int orderId = body.getJSONObject("data").getIntValue("orderid");
                onlinePay(orderId);
            }

            // Picks the payment channel from resultCallback.getChargeType(): 0 asks the server for
            // WeChat payment data, 1 for an Alipay order string, and any other value fails. With a
            // null resultCallback the channel cannot be known, so it ends with the payment-type
            // toast and a failed result; no payment request is then made for the order created
            // above.
            private void onlinePay(int orderId) {
                if (resultCallback != null) {
                    int chargeType = resultCallback.getChargeType();
                    if (chargeType == 0) {
                        //微信支付
                        Pay.wxPayByOrderId(String.valueOf(orderId), new HttpResultCallback<WXPayEntity>() {
                            @Override
                            public void onSuccess(WXPayEntity data, int retcode, int code) {
                                // The server reply arrives as a WXPayEntity, and its pay bean goes
                                // to PayHelper.wxPay. PayHelper reports the WeChat outcome through
                                // IPayListener, and both outcomes end in handleError with the flag
                                // set to that outcome, so the progress dialog is dismissed either
                                // way.
                                PayHelper.getInstance().wxPay(data.getPayBean(), new PayHelper.IPayListener() {
                                    @Override
                                    public void onSuccess() {
                                        // handleError also serves the success case: its boolean is
                                        // the result forwarded to onResult, not an error marker.
                                        handleError(context, resultCallback, true);
                                    }

                                    @Override
                                    public void onFail() {
                                        handleError(context, resultCallback, false);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String code, String errorMsg) {
                                // A failed request for WeChat payment data ends the flow as a
                                // failed recharge; the code and errorMsg from the server are not
                                // shown to the user here.
                                handleError(context, resultCallback, false);
                            }
                        });
                    } else if (1 == chargeType) {
                        //支付宝支付
                        Pay.alipayByOrderId(String.valueOf(orderId), new HttpResultCallback<String>() {
                            @Override
                            public void onSuccess(String data, int retcode, int code) {
                                // For Alipay the reply string itself is the order info handed to
                                // PayHelper.aliPay, together with the activity. Unlike the WeChat
                                // branch, this branch shows its own success or failure toast
                                // before reporting the result.
                                PayHelper.getInstance().aliPay(context, data, new PayHelper.IPayListener() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtil.showToast(context, "充值成功");
                                        handleError(context, resultCallback, true);
                                    }

                                    @Override
                                    public void onFail() {
                                        ToastUtil.showToast(context, "充值失败，请联系客服");
                                        handleError(context, resultCallback, false);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String code, String errorMsg) {
                                // Failing to obtain the Alipay order string is reported as a
                                // failed recharge, with no toast on this path.
                                handleError(context, resultCallback, false);
                            }
                        });
                    } else {
                        // Reached for any charge type other than 0 or 1, e.g. 2, after the
                        // recharge order has already been created on the server.
                        ToastUtil.showToast(context, "错误的支付类型");
                        handleError(context, resultCallback, false);
                    }

                } else {
                    ToastUtil.showToast(context, "错误的支付类型");
                    handleError(context, resultCallback, false);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // Failure of the order-creation request itself; no payment channel is contacted
                // and the caller receives false.
                handleError(context, resultCallback, false);
            }

            @Override
            public boolean needCustomizedHandleResponse() {
                // This callback answers true, and its onSuccess treats data as the raw body text,
                // checking and parsing it by hand with fastjson instead of receiving a typed
                // entity.
                return true;
            }
        });
    }

    /**
     * Common exit for every branch of the recharge flow. It hides the progress dialog shown at the
     * start, using the same BaseActivity check, then forwards resultFlag to onResult. A null
     * resultCallback only skips the report; the dialog is still dismissed.
     */
    private static void handleError(Context context, IUserChargeResult resultCallback, boolean resultFlag) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissProgressDialog();
        }
        if (resultCallback != null) {
            // Both branches pass on the same value resultFlag already holds, so onResult(true)
            // means the payment SDK reported success.
            if (resultFlag) {
                resultCallback.onResult(true);
            } else {
                resultCallback.onResult(false);
            }
        }

    }

    /**
     * 用户充值结果返回
     */
    public interface IUserChargeResult {
        /**
         * 充值结果
         *
         * @param isSuccess 是否充值成功
         */
        void onResult(boolean isSuccess);

        /**
         * 获取充值类型
         * 0=微信充值,1=支付宝充值
         *
         * @return 充值类型
         */
        int getChargeType();
    }

    public static class Msg {

        /**
         * msg_type is added only when StringUtil.isValid accepts it; otherwise the request goes
         * out without that key. page is always sent as text, e.g. page 2 gives page=2.
         */
        public static void getList(String msgType, final int page, final HttpResultCallback callback) {
            Map<String, String> params = createParams();
            if (StringUtil.isValid(msgType)) {
                params.put("msg_type", msgType);
            }
            params.put("page", String.valueOf(page));
            clientHelper.postFromInfoToServer("memberInterfaces.api?getMemberMsgs", params, callback);
        }

        /**
         * 获得商家信息的未读数量
         */
        public static void getUnreadMerchantMsg(HttpResultCallback callback) {
            // Only the credentials from createParams are sent. The count comes from the merchant
            // order interface, not from the member message interface the other methods in this
            // group use.
            Map<String, String> params = createParams();
            clientHelper.postFromInfoToServer("merchantsOrderInterfaces.api?getOrdersCount", params, callback);
        }

        /**
         * 获得订单取消消息的未读数量
         */
        public static void getUnreadTransNumMsg(HttpResultCallback callback) {
            Map<String, String> params = createParams();
            // member_id is written again with the same value createParams already stored. A fixed
            // msg_title text goes with every call, so the count request always names that one
            // title.
            params.put("member_id", String.valueOf(UserCenter.getInstance().getMemberId()));
            params.put("msg_title", "订单取消啦");
            clientHelper.postFromInfoToServer("memberInterfaces.api?getMemberMsgsCount", params, callback);
        }

        /**
         * 标记为已读
         */
        public static void setUnreadTransRead(String msgId, HttpResultCallback callback) {
            Map<String, String> params = createParams();
            params.put("msg_id", msgId);
            // The read marking goes through the getMemberMsgsInfo endpoint, with the message id
            // under msg_id next to the usual credentials.
            clientHelper.postFromInfoToServer("memberInterfaces.api?getMemberMsgsInfo", params, callback);
        }
    }

    public static class Video {

        /**
         * pageSize and pageNum are sent exactly as given, next to a uid copy of the member id.
         * isUserFollowList only switches the path between video/getSmallVedioFans and
         * video/getVideos; the parameters are the same for both.
         */
        public static void getVideos(int pageSize, final int pageNum, boolean isUserFollowList, final HttpResultCallback callback) {
            Map<String, String> params = createParams();
            params.put("pageSize", String.valueOf(pageSize));
            params.put("pageNum", String.valueOf(pageNum));
            params.put("uid", String.valueOf(UserCenter.getInstance().getMemberId()));
            String url = isUserFollowList ? "video/getSmallVedioFans" : "video/getVideos";
            clientHelper.postFromInfoToServer(url, params, callback);
        }

        public static void getMyVideos(int pageSize, final int pageNum, final HttpResultCallback callback) {
            // Same paging keys and uid as getVideos, posted to the path that lists the current
            // member's own videos.
            Map<String, String> params = createParams();
            params.put("pageSize", String.valueOf(pageSize));
            params.put("pageNum", String.valueOf(pageNum));
            params.put("uid", String.valueOf(UserCenter.getInstance().getMemberId()));
            clientHelper.postFromInfoToServer("video/getMyVideos", params, callback);
        }

        public static void delVideo(int videoId, HttpResultCallback callback) {
            Map<String, String> params = createParams();
            // The video id goes under the generic key id, beside the credentials from
            // createParams.
            params.put("id", String.valueOf(videoId));
            clientHelper.postFromInfoToServer("video/delVideo", params, callback);
        }

        /**
         * 获取小视频上传签名
         */
        public static void getSmallVideoUploadSignature(HttpResultCallback callback) {
            // Only the credentials are sent; the upload signature comes back through the callback.
            Map<String, String> params = createParams();
            clientHelper.postFromInfoToServer("video/SmallVedio/getSmallVedioSignature", params, callback);
        }

        /**
         * 上传视频, 把传入的参数一并提交
         */
        public static final void regVideo(Map<String, String> values, HttpResultCallback callback) {
            // Caller values are copied after the credentials, so a key such as member_token in
            // values replaces the one from createParams. A null or empty map sends only the
            // credentials.
            Map<String, String> params = createParams();
            if (values != null && values.size() > 0) {
                for (String key : values.keySet()) {
                    params.put(key, values.get(key));
                }
            }
            clientHelper.postFromInfoToServer("video/regVideo", params, callback);
        }

        /**
         * 用户对视频进行点赞，和取消点赞操作
         */
        public static final void updateVideoFavoriteStatus(int vedioId, boolean isDelete, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // This group spells the key vedioId here, while delVideo and viewVideoById use id.
            // isDelete true picks the removal path and false the add path, with the same
            // parameters for both.
            params.put("vedioId", String.valueOf(vedioId));
            params.put("uid", String.valueOf(UserCenter.getInstance().getMemberId()));
            String url = isDelete ? "video/delSmallVedioFans" : "video/smallVedioFans";

            clientHelper.postFromInfoToServer(url, params, resultCallback);

        }


        /**
         * 更新视频的播放量
         */
        public static final void viewVideoById(int videoId, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // Sends the video id and a uid copy of the member id on each call; this method does
            // not skip repeated calls for the same video.
            params.put("id", String.valueOf(videoId));
            params.put("uid", String.valueOf(UserCenter.getInstance().getMemberId()));
            clientHelper.postFromInfoToServer("video/viewVideosById", params, resultCallback);
        }


    }

    public static class Other {

        public static void collectionAdd(String collectionType, String relationId, HttpResultCallback resultCallback) {
            // collection_type and relation_id together name the item being collected; both are
            // passed through unchanged.
            Map<String, String> params = createParams();
            params.put("collection_type", collectionType);
            params.put("relation_id", relationId);
            clientHelper.postFromInfoToServer("collectionInterfaces.api?insertCollection", params, resultCallback);
        }


        public static void collectionCancel(String collectionId, String collectionType, String relationId, HttpResultCallback resultCallback) {
            // Cancelling sends the collection id as well as the same type and relation pair used
            // by collectionAdd.
            Map<String, String> params = createParams();
            params.put("collection_id", collectionId);
            params.put("collection_type", collectionType);
            params.put("relation_id", relationId);
            clientHelper.postFromInfoToServer("collectionInterfaces.api?cancelCollection", params, resultCallback);
        }

        /**
         * 获取收藏
         * @param collectionType
         * @param resultCallback
         */
        public static void getCollection(String collectionType, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // Only the type filter is added to the credentials; the list comes back through the
            // callback.
            params.put("collection_type", collectionType);
            clientHelper.postFromInfoToServer("collectionInterfaces.api?getCollection", params, resultCallback);
        }


        /**
         * 获得企业类型
         *
         * @param resultCallback
         */
        public static void getEnterpriseTypeBeans(HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // No extra parameters; the enterprise types are requested with the member credentials
            // only.
            clientHelper.postFromInfoToServer("enterpriseInterfaces.api?getEnterpriseTypeBeans", params, resultCallback);
        }


        /**
         * 获得广告
         *
         * @param editorType
         * @param resultCallback
         */
        public static void getEditor(String editorType, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // editor_type selects which advert set the request asks for; it is sent as given.
            params.put("editor_type", editorType);
            clientHelper.postFromInfoToServer("editorController.api?getEditor", params, resultCallback);
        }

        /**
         * 意见反馈
         *
         * @param adviceType     意见类型
         * @param adviceDesc     意见描述
         * @param callback
         */
        public static void insertAdviceWithPath(String adviceType, String adviceDesc,
                                                HttpResultCallback callback) {
            // Raw Map types are used here and in most methods below, so the puts are unchecked but
            // still hold Strings. This overload leaves release_id out of the request entirely,
            // while the other overload adds it; both post to the same endpoint.
            Map params = createParams();
            params.put("advice_type", adviceType);
            params.put("advice_desc", adviceDesc);
            clientHelper.postFromInfoToServer("adviceInterfaces.api?insertAdviceWithPath", params, callback);
        }

        /**
         * 意见反馈
         *
         * @param adviceType     意见类型
         * @param adviceDesc     意见描述
         * @param callback
         */
        public static void insertAdviceWithPath(String adviceType, String adviceDesc, String releaseId,
                                                HttpResultCallback callback) {
            // Same request as the two-argument overload plus release_id, which is put even when
            // releaseId is null, since HashMap allows null values.
            Map params = createParams();
            params.put("advice_type", adviceType);
            params.put("advice_desc", adviceDesc);
            params.put("release_id", releaseId);
            clientHelper.postFromInfoToServer("adviceInterfaces.api?insertAdviceWithPath", params, callback);
        }


        /**
         * type search
         *
         * @param keyword    搜索内容
         * @param type       搜索类型
         * @param page       分页
         * @param resultBack 回调
         */
        public static void searchByType(String keyword, String type, int page, HttpResultCallback resultBack) {
            // key_word and type are passed through; the int page is sent as text, e.g. 3 gives
            // page=3.
            Map params = createParams();
            params.put("key_word", keyword);
            params.put("type", type);
            params.put("page", String.valueOf(page));
            clientHelper.postFromInfoToServer("homeInterfaces.api?typeSearch", params, resultBack);
        }

        public static void upgradeApp(HttpResultCallback resultBack) {
            Map params = createParams();
            // platform_type is a constant for this client, so the upgrade check always names the
            // same platform.
            params.put("platform_type", "1");
            clientHelper.postFromInfoToServer("systemController.api?getSystemPlatform", params, resultBack);
        }

        /**
         * 分享之后 更新 分享时间,分享次数，和提示显示
         */
        public static void updateMemberAfterShare(HttpResultCallback resultBack) {
            // Same endpoint as User.sharedSuccess, but this version sends only the credentials,
            // without the getMemberId and version keys.
            Map<String, String> params = createParams();
            clientHelper.postFromInfoToServer("memberInterfaces.api?updMemberAfterShare", params, resultBack);
        }

    }

    public static class UserAuth {

        /**
         * 我的认证
         */
        public static void getMyAuthInfo(HttpResultCallback resultBack) {
            // Only the credentials are sent; the current member's verification status comes back
            // through the callback.
            Map<String, String> params = createParams();
            clientHelper.postFromInfoToServer("memberInterfaces.api?myauth", params, resultBack);
        }


        /**
         * 用户实名认证
         *
         * @param name     姓名
         * @param cardNo   身份证号
         * @param imgs
         * @param callback
         */
        public static void userRealnameAuth(String name, String cardNo, String imgs, HttpResultCallback callback) {
            // name, cardno and imgs are put unconditionally, so null arguments travel as null
            // values in the map.
            Map params = createParams();
            params.put("name", name);
            params.put("cardno", cardNo);
            params.put("imgs", imgs);
            clientHelper.postFromInfoToServer("memberInterfaces.api?realname", params, callback);
        }


        /**
         * 用户营业执照认证
         *
         * @param entName    企业名称
         * @param legalName  法人姓名
         * @param base64Data 需要base64图片
         * @param callback   回调结果
         */
        public static void businessOcrLicenceAuth(String base64Data, String url, String entName, String legalName, HttpResultCallback callback) {
            // url and base64 are always put. The enterprise and legal names are added only when
            // entName is non-empty, and both are trimmed there; legalName is trimmed inside the
            // same check, so it must be non-null whenever entName has text.
            Map params = createParams();
            params.put("url", url);
            params.put("base64", base64Data);
            if (StringUtils.isNotEmpty(entName)) {
                params.put("enterprise_name", entName.trim());
                params.put("name", legalName.trim());

            }
            clientHelper.postFromInfoToServer("memberInterfaces.api?ocr_business_license", params, callback);
        }

        /**
         * 获得 VIP价格列表
         *
         * @param imgs
         * @param callback
         */
        public static void getVipPrice(String imgs, HttpResultCallback callback) {
            Map params = createParams();
            clientHelper.postFromInfoToServer("vipInterfaces.api?getVipPrice", params, callback);
        }

    }

    public static class Pay {

        /**
         * 微信请求支付
         */

        public static void wxPay(String orderIds, String vipPriceId, String releaseIds, String leProductId,
                                 HttpResultCallback resultCallback) {
            // Delegates to the six-argument overload with an empty tradetype and the other
            // arguments passed through unchanged.
            wxPay(orderIds, vipPriceId, releaseIds, "", leProductId, resultCallback);
        }

        /**
         * 微信请求支付
         */

        public static void wxPay(String orderIds, String vipPriceId, String releaseIds,
                                 String tradetype, String leProductId,
                                 HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // Each id is added only when StringUtil.isValid accepts it, so the same endpoint
            // serves order, VIP and release payments depending on which ids the caller supplies.
            // The keys are order_ids, vip_price_id and release_id.
            if (StringUtil.isValid(orderIds)) {
                params.put("order_ids", orderIds);
            }
            if (StringUtil.isValid(vipPriceId)) {
                params.put("vip_price_id", vipPriceId);
            }
            if (StringUtil.isValid(releaseIds)) {
                params.put("release_id", releaseIds);
            }
            // tradetype follows the same optional rule as the ids above, so the four-argument
            // overload behaves like this one with tradetype left out.
            if (StringUtil.isValid(tradetype)) {
                params.put("tradetype", tradetype);
            }
            clientHelper.postFromInfoToServer("pay/getWxpayInfo", params, resultCallback);
        }

        public static void alipay(String orderIds, String vipPriceId, String releaseIds, HttpResultCallback resultCallback) {
            // Delegates to the five-argument overload with an empty fourth argument.
            alipay(orderIds, vipPriceId, releaseIds, "", resultCallback);
        }

        public static void alipay(String orderIds, String vipPriceId, String releaseIds,
                                  String leProductId, HttpResultCallback resultCallback) {
            // Same optional-id pattern as wxPay, posted to the Alipay path; no tradetype key
            // exists for Alipay.
            Map<String, String> params = createParams();
            if (StringUtil.isValid(orderIds)) {
                params.put("order_ids", orderIds);
            }
            if (StringUtil.isValid(vipPriceId)) {
                params.put("vip_price_id", vipPriceId);
            }
            if (StringUtil.isValid(releaseIds)) {
                params.put("release_id", releaseIds);
            }
            clientHelper.postFromInfoToServer("pay/getAlipayInfo", params, resultCallback);
        }


        /**
         * 微信请求支付
         */

        public static void wxPay(Map<String, String> vals, HttpResultCallback resultCallback) {
            // putAll runs after createParams, so caller entries win on any key clash, credentials
            // included. vals must not be null, because HashMap.putAll throws on a null map.
            Map<String, String> params = createParams();
            params.putAll(vals);
            clientHelper.postFromInfoToServer("pay/getWxpayInfo", params, resultCallback);
        }

        public static void alipay(Map<String, String> vals, HttpResultCallback resultCallback) {
            // Alipay counterpart of the map-based wxPay, with the same override order and the same
            // non-null requirement on vals.
            Map<String, String> params = createParams();
            params.putAll(vals);
            clientHelper.postFromInfoToServer("pay/getAlipayInfo", params, resultCallback);
        }

        /**
         * 用户余额充值
         *
         * @param money          充值金额
         * @param resultCallback
         */
        public static void addBalanceRecharge(String money, HttpResultCallback resultCallback) {
            // money is the amount string built by userMoneyCharge, and the member id goes again as
            // uid. userMoneyCharge expects this reply to hold data.orderid and stops with an error
            // otherwise.
            Map<String, String> params = createParams();
            params.put("money", money);
            params.put("uid", String.valueOf(UserCenter.getInstance().getMemberId()));
            clientHelper.postFromInfoToServer("public/Balance/addBalanceRecharge", params, resultCallback);
        }

        /**
         * 获得余额历史记录
         *
         * @param page           分页
         * @param resultCallback
         */
        public static void getBalanceHistory(String page, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // page is a String here and is sent unchanged.
            params.put("page", page);
            clientHelper.postFromInfoToServer("memberInterfaces.api?getBalance_history", params, resultCallback);
        }

        /**
         * 获得提现申请记录
         *
         * @param page           分页
         * @param resultCallback
         */
        public static void getApplyCashs(String page, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // Same shape as getBalanceHistory: credentials plus a string page, on the
            // cash-application endpoint.
            params.put("page", page);
            clientHelper.postFromInfoToServer("memberInterfaces.api?getApplyCashs", params, resultCallback);
        }


        /**
         * 获得用户的所有银行卡
         *
         * @param page           分页
         * @param resultCallback
         */
        public static void getBankcards(String page, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // Paged bank card list; User.getBankCards posts to the same endpoint without a page
            // key.
            params.put("page", page);
            clientHelper.postFromInfoToServer("memberInterfaces.api?getBankcards", params, resultCallback);
        }


        /**
         * 用户申请余额提现
         *
         * @param bankId         银行卡的id
         * @param price          提现金额
         * @param resultCallback
         */
        public static void applyCash(String bankId, String price, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // The bank card id goes under bank_id and the amount under cash_price, both as the
            // caller's strings.
            params.put("bank_id", bankId);
            params.put("cash_price", price);
            clientHelper.postFromInfoToServer("memberInterfaces.api?applyCash", params, resultCallback);
        }

        /**
         * 支付充值时支付
         *
         * @param orderId        微信需要用到的支付订单号
         * @param resultCallback
         */
        public static void wxPayByOrderId(String orderId, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // Uses the key orderid rather than order_ids as in wxPay, on the same pay/getWxpayInfo
            // path. userMoneyCharge calls this with the recharge order id it parsed.
            params.put("orderid", orderId);
            clientHelper.postFromInfoToServer("pay/getWxpayInfo", params, resultCallback);
        }

        /**
         * 支付充值时支付
         *
         * @param orderId        支付宝需要用到的支付订单号
         * @param resultCallback
         */
        public static void alipayByOrderId(String orderId, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // Alipay counterpart keyed the same way; userMoneyCharge passes the resulting string
            // straight to PayHelper.aliPay.
            params.put("orderid", orderId);
            clientHelper.postFromInfoToServer("pay/getAlipayInfo", params, resultCallback);
        }
    }

    /**
     * 直播相关接口
     */
    public static class Live {
        public static void addLive(String title, String hostImg, HttpResultCallback resultCallback) {
            // The host image goes under image and the title under title, next to the member
            // credentials.
            Map<String, String> params = createParams();
            params.put("title", title);
            params.put("image", hostImg);
            clientHelper.postFromInfoToServer("liveController.api?addLive", params, resultCallback);
        }


        public static void getMemberLiveDetail(HttpResultCallback resultCallback, boolean isMyLive, int liveId) {
            // isMyLive switches to getMyLive and leaves the id out, so liveId only matters on the
            // getLiveDetail path, where it is sent as id.
            String url = "liveController.api?getLiveDetail";
            Map<String, String> params = createParams();
            if (isMyLive) {
                url = "liveController.api?getMyLive";
            } else {
                params.put("id", String.valueOf(liveId));
            }
            clientHelper.postFromInfoToServer(url, params, resultCallback);
        }

        public static void getGiftList(HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // Only credentials are sent; the gift catalogue comes back through the callback.
            clientHelper.postFromInfoToServer("LiveGiftInterface/getGiftList", params, resultCallback);
        }


        /**
         * 发送礼物给主播
         *
         * @param count          礼物数量
         * @param giftId         礼物id
         * @param liveId         主播申请成功后的id
         * @param resultCallback
         */
        public static void sendHosterGift(int count, String giftId, String liveId, HttpResultCallback resultCallback) {
            // count is converted with String.valueOf, e.g. 3 gives number=3. This posts to
            // LiveGiftInterface/sendGift, whereas sendGiftToHost uses
            // LiveGiftSendInterface/sendGift with a string count.
            Map<String, String> params = createParams();
            params.put("number", String.valueOf(count));
            params.put("giftId", giftId);
            params.put("liveId", liveId);
            clientHelper.postFromInfoToServer("LiveGiftInterface/sendGift", params, resultCallback);
        }

        public static void getLiveList(String page, boolean isFollow, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // isFollow only picks the path; both lists receive the same page and credentials.
            params.put("page", page);
            String url = isFollow ? "liveController.api?followList" : "liveController.api?getLiveList";
            clientHelper.postFromInfoToServer(url, params, resultCallback);
        }

        public static void attentionLive(int isAdd, String liveIds, HttpResultCallback resultCallback) {
            // isAdd becomes status through String.valueOf, e.g. 1 gives status=1, and liveIds goes
            // under memberIds.
            Map<String, String> params = createParams();
            params.put("status", String.valueOf(isAdd));
            params.put("memberIds", liveIds);
            clientHelper.postFromInfoToServer("liveController.api?follow", params, resultCallback);
        }

        public static void sendGiftToHost(String liveIds, String giftId, String number, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // Same liveId, giftId and number keys as sendHosterGift, but number is already a
            // string and the path differs.
            params.put("liveId", liveIds);
            params.put("giftId", giftId);
            params.put("number", number);
            clientHelper.postFromInfoToServer("LiveGiftSendInterface/sendGift", params, resultCallback);
        }

        public static void endLive(String liveId, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // The live id goes under id; the member credentials are sent with it.
            params.put("id", liveId);
            clientHelper.postFromInfoToServer("liveController.api?endLive", params, resultCallback);
        }

        public static void updateLive(String liveId, int state, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            params.put("id", liveId);
            // state is an int sent as text, e.g. 2 gives state=2, together with the live id under
            // id.
            params.put("state", String.valueOf(state));
            clientHelper.postFromInfoToServer("liveController.api?updateLive", params, resultCallback);
        }
    }

    /**
     * 资讯相关接口
     */
    public static class News {

        public static void getCategory(HttpResultCallback resultCallback) {
            // Starts from an empty HashMap, so the category lookup sends no member credentials at
            // all.
            Map<String, String> params = new HashMap<>();
            clientHelper.postFromInfoToServer("informationInterfaces.api?getInformationClass", params, resultCallback);
        }

        public static void detail(String informationId, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // Detail uses the key information_id, while delete and edit in this group use
            // informationId.
            params.put("information_id", informationId);
            clientHelper.postFromInfoToServer("informationInterfaces.api?getInformationDetail", params, resultCallback);
        }

        public static void delete(String informationId, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            params.put("informationId", informationId);
            clientHelper.postFromInfoToServer("informationInterfaces.api?deleteInformationById", params, resultCallback);
        }

        /**
         * 回复、评论
         *
         * @param type
         * @param relationId
         * @param content
         * @param parentId
         * @param resultCallback
         */
        public static void comment(String type, String relationId, String content, String parentId, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // type and relationId name what is being commented on, and parentId names the comment
            // being replied to; all four values are put even when null.
            params.put("type", type);
            params.put("relationId", relationId);
            params.put("content", content);
            params.put("parentId", parentId);
            clientHelper.postFromInfoToServer("CommentInterface.api?addComment", params, resultCallback);
        }

        public static void list(String tag, String parentId, String page, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // The tag key is spelled infotmation_tag here and infotmationTag in edit; each is sent
            // exactly as written.
            params.put("infotmation_tag", tag);
            params.put("page", page);
            params.put("parent_id", parentId);
            clientHelper.postFromInfoToServer("informationInterfaces.api?getInformations", params, resultCallback);
        }


        public static void edit(String informationTitle, String parentId, String informationDesc, String tag, String informationImg, String informationId, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // Every field is put unconditionally, so a null argument travels as a null value
            // rather than being left out.
            params.put("informationTitle", informationTitle);
            params.put("parentId", parentId);
            params.put("informationDesc", informationDesc);
            params.put("infotmationTag", tag);
            params.put("informationImg", informationImg);
            params.put("informationId", informationId);
            clientHelper.postFromInfoToServer("informationInterfaces.api?editInformation", params, resultCallback);
        }

        public static void edit(String informationId, HttpResultCallback resultCallback) {
            Map<String, String> params = createParams();
            // Same editInformation endpoint as the full overload, carrying only the id and the
            // credentials.
            params.put("informationId", informationId);
            clientHelper.postFromInfoToServer("informationInterfaces.api?editInformation", params, resultCallback);
        }
    }

    /**
     * 获取创盆圈的一些接口请求
     */
    public static class Business {

        /**
         * 按类型查询创盆圈
         */
        public static void getMoments(String type, String page,
                                      HttpResultCallback callback) {
            // Built from a bare map instead of createParams, so it carries member_id and
            // member_token but not the camel-case memberId key.
            Map params = new HashMap();

            params.put("type", type);
            params.put("member_id", String.valueOf(UserCenter.getInstance().getMemberId()));
            params.put("member_token", UserCenter.getInstance().getUserToken());
            params.put("page", page);
            clientHelper.postFromInfoToServer("moments/getMoments", params, callback);
        }

        /**
         * -关注
         *
         * @param callback
         */
        public static void getMomentsMen(String page, HttpResultCallback callback) {
            Map params = createParams();
            // type is fixed to the follow category text, so this feed differs from
            // getMoments(page, callback) only by that key.
            params.put("page", page);
            params.put("type", "关注");
            clientHelper.postFromInfoToServer("moments/getMoments", params, callback);
        }


        /**
         * -推荐
         *
         * @param callback
         */
        public static void getMoments(String page, HttpResultCallback callback) {
            Map params = createParams();
            // No type key is sent here, unlike getMomentsMen and the typed getMoments overload.
            params.put("page", page);
            clientHelper.postFromInfoToServer("moments/getMoments", params, callback);
        }


        /**
         * 查询具体一个人的创盆圈
         */
        public static void getMoments(final String memberId, String page, int limit, HttpResultCallback callback) {
            Map params = createParams();
            params.put("page", page);
            // A limit of -1 leaves limit out; any other value, e.g. 20, is sent as limit=20.
            // memberId is then overwritten with the requested member, replacing the current user's
            // id that createParams stored, while member_id still holds the current user.
            if (limit != -1) {
                params.put("limit", String.valueOf(limit));
            }
            params.put("memberId", memberId);
            clientHelper.postFromInfoToServer("moments/getMoments", params, callback);
        }

        public static void comment(String momentId, String content, String parentId, HttpResultCallback callback) {

            // The moment id goes under momentsId and the replied-to comment under parent_id.
            Map params = createParams();
            params.put("momentsId", momentId);
            params.put("content", content);
            params.put("parent_id", parentId);
            clientHelper.postFromInfoToServer("moments/comMoments", params, callback);
        }

        public static void delComment(String comId, HttpResultCallback callback) {
            Map params = createParams();
            // The comment id is sent under the generic key id.
            params.put("id", comId);
            clientHelper.postFromInfoToServer("moments/delMomentsCom", params, callback);
        }

        public static void release(String content, String address, String releasePath, String radius, HttpResultCallback callback) {
            // The radius argument is sent under type and releasePath under imgs; content and
            // address keep their own names.
            Map params = createParams();
            params.put("content", content);
            params.put("imgs", releasePath);
            params.put("type", radius);
            params.put("address", address);
            clientHelper.postFromInfoToServer("/moments/regMoments", params, callback);
        }

        public static void delRelease(String releaseId, HttpResultCallback callback) {
            // The moment id goes under id on moments/delMoments.
            Map params = createParams();
            params.put("id", releaseId);
            clientHelper.postFromInfoToServer("moments/delMoments", params, callback);
        }


        public static void choice(String monScope, HttpResultCallback resultCallback) {
            Map params = createParams();
            // mon_scope carries the chosen scope string unchanged.
            params.put("mon_scope", monScope);
            clientHelper.postFromInfoToServer("moments/updateMemberMonType", params, resultCallback);
        }


        public static void getChoiceAttention(String mGMonScope, HttpResultCallback resultCallback) {
            Map params = createParams();
            // Same pattern as choice, but the key is g_m_scope and the path is the G-variant
            // update.
            params.put("g_m_scope", mGMonScope);
            clientHelper.postFromInfoToServer("moments/updateMemberGMonType", params, resultCallback);
        }

        public static void delete(String momentsId, HttpResultCallback callback) {
            // Same delMoments endpoint as delRelease, written with a leading slash and the same id
            // key.
            Map params = createParams();
            params.put("id", momentsId);
            clientHelper.postFromInfoToServer("/moments/delMoments", params, callback);
        }

        public static void praise(String momentsId, String praType, HttpResultCallback callback) {
            // praType goes under type and the moment id under momentsId.
            Map params = createParams();
            params.put("momentsId", momentsId);
            params.put("type", praType);
            clientHelper.postFromInfoToServer("moments/praMoments", params, callback);
        }

        public static void getDetail(String id, HttpResultCallback callback) {
            // The moment id goes under the generic key id.
            Map params = createParams();
            params.put("id", id);
            clientHelper.postFromInfoToServer("/moments/getMomentsDetail", params, callback);
        }

        /**
         * 我的-点赞、转发、评论
         *
         * @param page
         * @param callback
         */
        public static void getMeList(int page, HttpResultCallback callback) {
            Map params = createParams();
            // page is an int here and is sent as text.
            params.put("page", String.valueOf(page));
            clientHelper.postFromInfoToServer("/moments/me", params, callback);
        }

        /**
         * 盆友圈举报
         */
        public static void report(String id, HttpResultCallback callback) {
            Map params = createParams();
            // The reported moment id goes under id; no reason text is sent.
            params.put("id", id);
            clientHelper.postFromInfoToServer("moments/repMoments", params, callback);
        }


        /**
         * 我的-点赞、转发、评论
         *
         * @param page
         * @param callback
         */
        public static void getMeDetail(String method, int page, HttpResultCallback callback) {
            Map params = createParams();
            // The method argument is sent under type, which selects the kind of entries the detail
            // list asks for.
            params.put("type", method);
            params.put("page", String.valueOf(page));
            clientHelper.postFromInfoToServer("/moments/medetail", params, callback);
        }


        /**
         * 热门-推荐对象
         *
         * @param callback
         */
        public static void recommend(HttpResultCallback callback) {
            Map params = createParams();
            // Only credentials are sent; the recommended accounts come back through the callback.
            clientHelper.postFromInfoToServer("/moments/tuijian", params, callback);
        }

        /**
         * 热门-关注
         *
         * @param status
         * @param memberIds
         * @param callback
         */
        public static void attention(String status, String memberIds, HttpResultCallback callback) {
            Map params = createParams();
            // status and memberIds are passed as given strings, like Live.attentionLive but on the
            // moments path.
            params.put("status", status);
            params.put("memberIds", memberIds);
            clientHelper.postFromInfoToServer("/moments/guanzhuMoments", params, callback);
        }

        public static void getCategory(HttpResultCallback allTypesResponse) {
            // Requests first-level goods classes, with parent_id -1 and level 1, plus credentials;
            // Mall.getCategory asks the same endpoint with the same values but without
            // credentials.
            Map params = createParams();
            params.put("parent_id", "-1");
            params.put("level", "1");
            clientHelper.postFromInfoToServer("goodsInterfaces.api?getGoodsClassLevel", params, allTypesResponse);
        }
    }


    /**
     * 关于优质产品
     */
    public static class Release {


        /**
         * 创建优质产品
         *
         * @param releaseEntity
         * @param callback
         */
        public static void create(ReleaseEntity releaseEntity, HttpResultCallback callback) {
            // Copies ReleaseEntity fields into release_* and transport_* keys one by one.
            // release_id is present only when StringUtil.isValid accepts the entity id, which
            // separates an update from a new entry.
            Map params = createParams();
            params.put("release_type", releaseEntity.getType());
            params.put("release_title", releaseEntity.getTitle());
            params.put("release_parent_id", releaseEntity.getParentId());
            if (StringUtil.isValid(releaseEntity.getId())) {
                //修改需要传入此值,添加不需要传入
                params.put("release_id", releaseEntity.getId());
            }
            params.put("transport_end_country", releaseEntity.getTransportEndCountry());
            params.put("transport_start_country", releaseEntity.getTransportStartCountry());
            params.put("release_number", releaseEntity.getNumber());
            params.put("release_price", releaseEntity.getPrice());
            params.put("release_province", releaseEntity.getProvince());
            params.put("release_city", releaseEntity.getCity());
            params.put("release_country", releaseEntity.getCountry());
            params.put("release_number_attribute_id", releaseEntity.getNumberAttributeId());
            params.put("release_number_attribute_name", releaseEntity.getNumberAttributeName());
            params.put("release_price_attribute_id", releaseEntity.getPriceAttributeId());
            params.put("release_price_attribute_name", releaseEntity.getPriceAttributeName());
            params.put("release_details", releaseEntity.getDetails());
            // Images are sent as one JSON string: each path becomes an object with a release_img
            // field, e.g. two paths give [{"release_img":"a"},{"release_img":"b"}]. getPublishImg
            // must not return null, or the for-each loop throws.
            JSONArray jsArray = new JSONArray();
            for (String img : releaseEntity.getPublishImg()) {
                org.json.JSONObject object = new org.json.JSONObject();
                try {
                    object.put("release_img", img);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsArray.put(object);
            }
            params.put("imgs", jsArray.toString());
            clientHelper.postFromInfoToServer("releaseInterfaces.api?insertRelease", params, callback);

        }


        public static void createTransport(Map<String, String> map, HttpResultCallback callback) {
            Map params = createParams();
            // Caller entries are copied after the credentials and win on key clashes; the map must
            // not be null.
            params.putAll(map);
            clientHelper.postFromInfoToServer("releaseInterfaces.api?insertReleaseTransport", params, callback);
        }

        /**
         * 获得所有的分类属性
         *
         * @param classM
         * @param callback
         */
        public static void getAttribute(String classM, HttpResultCallback callback) {
            Map params = createParams();
            // The class name argument goes under attribute_type.
            params.put("attribute_type", classM);
            clientHelper.postFromInfoToServer("releaseInterfaces.api?getClassAttributeBeans", params, callback);
        }


        /**
         * 根据条件获取优质产品分类属性值
         *
         * @param callback
         */
        public static void getReleaseAttribute(String parentId, HttpResultCallback callback) {
            Map params = createParams();
            // parent_id selects the class whose attributes are returned; getReleaseClass posts to
            // the same endpoint with the same key.
            params.put("parent_id", parentId);
            clientHelper.postFromInfoToServer("releaseInterfaces.api?getReleaseClassWithAttribute", params, callback);
        }

        /**
         * 获取产品分类详情
         */
        public static void getCategoryDetail(String parentId, HttpResultCallback callback) {
            Map params = createParams();
            // The parentId argument is sent under release_class_id, not parent_id.
            params.put("release_class_id", parentId);
            clientHelper.postFromInfoToServer("releaseInterfaces.api?getReleaseClassDetail", params, callback);
        }

        /**
         * 获取创盆圈
         *
         * @param informationUrl
         * @param type
         * @param page
         * @param callback
         */
        public static void getMyInformation(String informationUrl, String type, int page, HttpResultCallback callback) {
            // Both informationUrl and information_url are filled from the current member id, and
            // type is sent as parent_id next to the page.
            Map params = createParams();
            params.put("page", String.valueOf(page));
            params.put("informationUrl", String.valueOf(UserCenter.getInstance().getMemberId()));
            params.put("information_url", String.valueOf(UserCenter.getInstance().getMemberId()));
            params.put("parent_id", type);
            clientHelper.postFromInfoToServer("informationInterfaces.api?getMyInformations", params, callback);
        }


        /**
         * 删除产品
         *
         * @param informationId
         * @param callback
         */
        public static void deleteInformation(String informationId, HttpResultCallback callback) {
            Map params = createParams();
            // Same endpoint and key as News.delete.
            params.put("informationId", informationId);
            clientHelper.postFromInfoToServer("informationInterfaces.api?deleteInformationById", params, callback);
        }


        /**
         * 添加编辑创盆圈, informationId 为空时不提交
         * @param informationId
         * @param informationTitle
         * @param informationDesc
         * @param informationImg
         * @param informationUrl
         * @param informationType
         * @param callback
         */
        public static void editMyInformation(String informationId, String informationTitle,
                                             String informationDesc, String informationImg,
                                             String informationUrl, String informationType,
                                             String momentsType, String infotmationTag,
                                             HttpResultCallback callback) {
            Map params = createParams();
            // informationId decides between add and edit: it is included only when
            // StringUtil.isValid accepts it. informationUrl is always the current member id,
            // momentsType becomes parentId, and the tag key is spelled infotmationTag.
            if (StringUtil.isValid(informationId)) {
                params.put("informationId", informationId);
            }
            params.put("informationTitle", informationTitle);
            params.put("informationDesc", informationDesc);
            params.put("informationImg", informationImg);
            params.put("informationUrl", String.valueOf(UserCenter.getInstance().getMemberId()));
            params.put("informationType", informationType);
            params.put("parentId", momentsType);
            params.put("infotmationTag", infotmationTag);
            clientHelper.postFromInfoToServer("informationInterfaces.api?editInformation", params, callback);
        }

        /**
         * 文件上传
         * @param file
         * @param callback
         */
        public static void editMyInformation(File file, HttpResultCallback callback) {
            Map params = createParams();
            clientHelper.postFromInfoToServer("releaseInterfaces.api?uploadReleaseImg", params, callback);
        }


        /**
         * 获取对应上一层的分类
         *
         * @param class_sub_id 上传的时候是总的对应的要-1
         * @param callback
         */
        public static void getReleaseClass(String class_sub_id, HttpResultCallback callback) {
            Map params = createParams();
            // Same request as getReleaseAttribute; the argument goes under parent_id.
            params.put("parent_id", class_sub_id);
            clientHelper.postFromInfoToServer("releaseInterfaces.api?getReleaseClassWithAttribute", params, callback);
        }


        /**
         * 查询成员创建的产品
         *
         * @param release_type
         * @param callback
         */
        public static void getReleaseMember(int page, int limit, String release_type, HttpResultCallback callback) {
            // page and limit are ints sent as text, e.g. page 1 and limit 10 give page=1 and
            // limit=10.
            Map params = createParams();
            params.put("release_type", release_type);
            params.put("page", String.valueOf(page));
            params.put("limit", String.valueOf(limit));
            clientHelper.postFromInfoToServer("releaseInterfaces.api?getMemberReleaseBeans", params, callback);
        }

        /**
         * 删除用户发布项目
         *
         * @param releaseId 产品id
         * @param callback
         */
        public static void releaseDelete(String releaseId, HttpResultCallback callback) {
            // The release id goes under release_id on the delete endpoint.
            Map params = createParams();
            params.put("release_id", releaseId);
            clientHelper.postFromInfoToServer("releaseInterfaces.api?deleteRelease", params, callback);
        }


        /**
         * 产品查询, 使用传入的查询条件
         *
         * @param map
         * @param page
         * @param limit
         * @param callback
         */
        public static void releaseSearch(Map<String, String> map, int page, int limit, HttpResultCallback callback) {
            // Writes member_token, page and limit into the caller's own map and posts that same
            // map, so the caller sees these keys afterwards and the map must be mutable. memberId
            // and member_id are not added. Every releaseSearch overload uses the
            // postFromInfoToServer variant with an extra false argument.
            map.put("member_token", UserCenter.getInstance().getUserToken());
            map.put("page", String.valueOf(page));
            map.put("limit", String.valueOf(limit));
            clientHelper.postFromInfoToServer("releaseInterfaces.api?getReleaseBeans", map, false, callback);
        }

        public static void releaseSearch(int page, int limit, HttpResultCallback callback) {
            // This overload starts from createParams, so unlike the others in the group it also
            // sends memberId and member_id.
            Map params = createParams();
            params.put("page", String.valueOf(page));
            params.put("limit", String.valueOf(limit));
            clientHelper.postFromInfoToServer("releaseInterfaces.api?getReleaseBeans", params, false, callback);
        }


        public static void releaseSearch(int parentId, int page, int limit, HttpResultCallback callback) {
            Map params = new HashMap();
            params.put("member_token", UserCenter.getInstance().getUserToken());
            // parentId -2 leaves release_parent_id out; any other value, e.g. 5, is sent as
            // release_parent_id=5.
            if (parentId != -2) {
                params.put("release_parent_id", String.valueOf(parentId));
            }
            params.put("page", String.valueOf(page));
            params.put("limit", String.valueOf(limit));
            clientHelper.postFromInfoToServer("releaseInterfaces.api?getReleaseBeans", params, false, callback);
        }

        /**
         * 根据产品类型查询item
         *
         * @param page
         * @param limit
         * @param releaseType
         * @param callback
         */
        public static void releaseSearch(int page, int limit, String releaseType, HttpResultCallback callback) {
            Map params = new HashMap();
            params.put("member_token", UserCenter.getInstance().getUserToken());
            // release_type is added only when StringUtil.isValid accepts releaseType; paging keys
            // are always sent.
            if (StringUtil.isValid(releaseType)) {
                params.put("release_type", releaseType);
            }
            params.put("page", String.valueOf(page));
            params.put("limit", String.valueOf(limit));
            clientHelper.postFromInfoToServer("releaseInterfaces.api?getReleaseBeans", params, false, callback);
        }

        /**
         * 产品详情
         */
        public static void releaseGet(String releaseId, HttpResultCallback callback) {
            Map params = createParams();
            // The release id goes under release_id on getReleaseById.
            params.put("release_id", releaseId);
            clientHelper.postFromInfoToServer("releaseInterfaces.api?getReleaseById", params, callback);
        }

        /**
         * 优质产品置顶
         *
         * @param releaseId
         * @param callback
         */
        public static void isTop(String releaseId, HttpResultCallback callback) {
            Map params = createParams();
            // The release id goes under release_id on the is_top endpoint.
            params.put("release_id", releaseId);
            clientHelper.postFromInfoToServer("releaseInterfaces.api?is_top", params, callback);
        }

        /**
         * 创盆圈置顶
         *
         * @param releaseId
         * @param callback
         */
        public static void isTopNews(String releaseId, HttpResultCallback callback) {
            Map params = createParams();
            // Same is_top endpoint as isTop, but the id is sent under information_id.
            params.put("information_id", releaseId);
            clientHelper.postFromInfoToServer("releaseInterfaces.api?is_top", params, callback);
        }


        /**
         * 选择弹出广告
         */
        public static void selAlert(HttpResultCallback resultCallback) {
            Map params = createParams();
            // Only credentials are sent; the advert to show comes back through the callback.
            clientHelper.postFromInfoToServer("alertInterfaces.api?selAlert", params, resultCallback);
        }


        /**
         * 产品刷新
         */
        public static void refreshRelease(String releaseId, HttpResultCallback resultCallback) {
            Map params = createParams();
            params.put("release_id", releaseId);
            // The release id goes under release_id on the refresh endpoint.
            clientHelper.postFromInfoToServer("releaseInterfaces.api?refreshRelease", params, resultCallback);
        }


        /**
         * 查询单个商家信息
         *
         * @param companyId      环信id
         * @param merchantsId    商户ID
         * @param resultCallback
         */
        public static void selCompany(String companyId, String merchantsId, HttpResultCallback resultCallback) {
            Map params = createParams();
            // Each id is optional: companyId goes under hx_account and merchantsId under
            // company_id, so with neither accepted only the credentials are sent.
            if (StringUtil.isValid(companyId)) {
                params.put("hx_account", companyId);
            }
            if (StringUtil.isValid(merchantsId)) {
                params.put("company_id", merchantsId);
            }
            clientHelper.postFromInfoToServer("companyInterfaces.api?selCompany", params, resultCallback);

        }

        /**
         * 对会话的用户添加好友
         *
         * @param friend_username
         * @param owner_username
         */
        public static void addMemberFriend(String friend_username, String owner_username, HttpResultCallback resultCallback) {
            Map params = createParams();
            // Both user names are passed unchanged beside the credentials.
            params.put("friend_username", friend_username);
            params.put("owner_username", owner_username);
            clientHelper.postFromInfoToServer("memberInterfaces.api?addMemberFriend", params, resultCallback);
        }
    }

    /**
     * 订单
     */
    public static class Order {

        //获取订单个数
        public static void getOrdersCount(HttpResultCallback resultCallback) {
            // Only credentials are sent; the counts come back through the callback.
            Map params = createParams();
            clientHelper.postFromInfoToServer("orderInterfaces.api?getOrdersCount", params, resultCallback);
        }

        /**
         * 提交订单
         */
        public static void insertOrder(String json, HttpResultCallback resultCallback) {
            Map params = createParams();
            // The order payload is already serialized by the caller and sent under json as one
            // string.
            params.put("json", json);
            clientHelper.postFromInfoToServer("orderInterfaces.api?insertOrder", params, resultCallback);
        }

        /**
         * 催单
         */
        public static void urgeOrder(String orderId, HttpResultCallback resultCallback) {
            Map params = createParams();
            // The order id goes under order_id, as for the other order actions in this group.
            params.put("order_id", orderId);
            clientHelper.postFromInfoToServer("orderInterfaces.api?urgeOrder", params, resultCallback);
        }

        public static void confirmOrder(String orderId, HttpResultCallback resultCallback) {
            // Same endpoint and key as confirm below.
            Map params = createParams();
            params.put("order_id", orderId);
            clientHelper.postFromInfoToServer("orderInterfaces.api?confirmOrder", params, resultCallback);
        }


        public static void deleteOrder(String orderId, HttpResultCallback resultCallback) {
            // Buyer-side delete; Goods.deleteOrder posts the same key to the merchant order path.
            Map params = createParams();
            params.put("order_id", orderId);
            clientHelper.postFromInfoToServer("orderInterfaces.api?deleteOrder", params, resultCallback);
        }

        public static void getList(String orderType, String andType, String releaseType, int page, HttpResultCallback resultCallback) {
            Map params = createParams();
            // orderType goes under order_state, andType under order_type and releaseType under
            // order_no; page is sent as text.
            params.put("order_state", orderType);
            params.put("order_type", andType);
            params.put("order_no", releaseType);
            params.put("page", String.valueOf(page));
            clientHelper.postFromInfoToServer("orderInterfaces.api?getOrders", params, resultCallback);
        }


        /**
         * 按名称查询订单
         */
        public static void search(String releaseId, int page, HttpResultCallback resultCallback) {
            Map params = createParams();
            // Shares getOrders with getList but sends only the name filter and page.
            params.put("name", releaseId);
            params.put("page", String.valueOf(page));
            clientHelper.postFromInfoToServer("orderInterfaces.api?getOrders", params, resultCallback);

        }


        /**
         * 微信支付接口
         */
        public static void payWX(String orderId, String vipPriceId, String releaseId, String tradetype, HttpResultCallback resultCallback) {
            Map params = createParams();
            // Unlike Pay.wxPay, every id is put unconditionally, nulls included, and the order id
            // goes under orderid rather than order_ids.
            params.put("orderid", orderId);
            params.put("vip_price_id", vipPriceId);
            params.put("release_id", releaseId);
            params.put("tradetype", tradetype);
            clientHelper.postFromInfoToServer("/pay/getWxpayInfo", params, resultCallback);
        }

        /**
         * 支付宝支付接口
         */
        public static void payAlipay(String orderId, String vipPriceId, String releaseId, HttpResultCallback resultCallback) {
            Map params = createParams();
            // Alipay counterpart of payWX, with the same unconditional keys and no tradetype.
            params.put("orderid", orderId);
            params.put("vip_price_id", vipPriceId);
            params.put("release_id", releaseId);
            clientHelper.postFromInfoToServer("/pay/getAlipayInfo", params, resultCallback);
        }

        public static void cancel(String orderId, HttpResultCallback resultCallback) {
            Map params = createParams();
            // Posts to cancelOrder; cancelPayOrder below uses a separate endpoint with the same
            // key.
            params.put("order_id", orderId);
            clientHelper.postFromInfoToServer("orderInterfaces.api?cancelOrder", params, resultCallback);
        }

        public static void cancelPayOrder(String orderId, HttpResultCallback resultCallback) {
            Map params = createParams();
            params.put("order_id", orderId);
            // Buyer-side cancelPayOrder; cancelMerchantPayOrder sends the same key to the merchant
            // interface.
            clientHelper.postFromInfoToServer("orderInterfaces.api?cancelPayOrder", params, resultCallback);
        }

        /**
         * 商家取消,用户没有付钱的订单的时候
         *
         * @param orderId
         * @param resultCallback
         */
        public static void cancelMerchantPayOrder(String orderId, HttpResultCallback resultCallback) {
            Map params = createParams();
            // Same key as cancelPayOrder, posted to the merchant order interface.
            params.put("order_id", orderId);
            clientHelper.postFromInfoToServer("merchantsOrderInterfaces.api?cancelPayOrder", params, resultCallback);
        }

        /**
         * 获得某个订单的详细内容
         *
         * @param orderId
         * @param resultCallback
         */
        public static void getDetail(String orderId, HttpResultCallback resultCallback) {
            Map params = createParams();
            // The order id goes under order_id on getOneOrderDetail.
            params.put("order_id", orderId);
            clientHelper.postFromInfoToServer("orderInterfaces.api?getOneOrderDetail", params, resultCallback);
        }


        /**
         * 确认订单
         */
        public static void confirm(String orderId, HttpResultCallback resultCallback) {
            // Same endpoint and key as confirmOrder above.
            Map params = createParams();
            params.put("order_id", orderId);
            clientHelper.postFromInfoToServer("orderInterfaces.api?confirmOrder", params, resultCallback);
        }


        /**
         * 订单评论
         *
         * @param entity
         * @param resultCallback
         */
        public static void createComment(AppraiseLocalEntity entity, HttpResultCallback resultCallback) {
            Map params = createParams();
            // Sets member_id on the passed entity before serializing, so the caller's object is
            // changed. The entity is wrapped in a one-element array, e.g. [{...}], and that text
            // is sent under json.
            entity.member_id = String.valueOf(UserCenter.getInstance().getMemberId());
            com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
            jsonArray.add(JSON.toJSON(entity));
            params.put("json", jsonArray.toJSONString());
            clientHelper.postFromInfoToServer("orderInterfaces.api?assessmentOrder", params, resultCallback);
        }


        /**
         * 查询我的评价
         * @param assessmentType
         * @param page
         * @param orderId
         * @param resultCallback
         */
        public static void myComments(String assessmentType, String page, String orderId, HttpResultCallback resultCallback) {
            Map params = createParams();
            // assessment_type, page and order_id are passed as given strings.
            params.put("assessment_type", assessmentType);
            params.put("page", page);
            params.put("order_id", orderId);
            clientHelper.postFromInfoToServer("orderInterfaces.api?getMemberAssessments", params, resultCallback);
        }

        /**
         * 查询评论列表
         * @param relationId
         * @param assessmentType
         * @param page
         * @param resultCallback
         */
        public static void comments(String relationId, String assessmentType, String page, HttpResultCallback resultCallback) {
            Map params = createParams();
            // relation_id names the item whose assessments are listed; assessment_type and page
            // pass through unchanged.
            params.put("relation_id", relationId);
            params.put("assessment_type", assessmentType);
            params.put("page", page);
            clientHelper.postFromInfoToServer("orderInterfaces.api?getOrderAssessments", params, resultCallback);
        }

        public static void setTKRead(String orderId, String id, HttpResultCallback resultCallback) {
            Map params = createParams();
            // orderId is sent under id and the id argument under token.
            params.put("id", orderId);
            params.put("token", id);
            clientHelper.postFromInfoToServer("orderInterfaces.api?readCancelPayOrder", params, resultCallback);
        }
        }
    /**
     * banner接口
     */
    public static class Banner {

        /**
         * 获取首页和创蓝圈
         * @param memberId 不为空时一并提交
         * @param resultCallback
         */
        public static void getIndex(String memberId,HttpResultCallback resultCallback){
            // No credentials: a bare map with the home position and version 1. member_id is added
            // only when TextUtils.isEmpty is false, which treats null and "" alike.
            Map params = new HashMap();
            params.put("banner_position", "home");
            params.put("version", "1");
            if (!TextUtils.isEmpty(memberId)) {
                params.put("member_id", memberId);
            }
            clientHelper.postFromInfoToServer("bannerInterfaces.api?getAllBanners", params, resultCallback);
        }


        public static void getMall(HttpResultCallback resultCallback) {
            Map params = new HashMap();
            // Same getAllBanners request as getIndex with the shop banner position and no member
            // id.
            params.put("banner_position", "shop_banner");
            params.put("version", "1");
            clientHelper.postFromInfoToServer("bannerInterfaces.api?getAllBanners", params, resultCallback);
        }

        public static void getBusiness(HttpResultCallback resultCallback) {
            Map params = new HashMap();
            // Same request again with the moment position.
            params.put("banner_position", "moment");
            params.put("version", "1");
            clientHelper.postFromInfoToServer("bannerInterfaces.api?getAllBanners", params, resultCallback);
        }



        public static void getNews(HttpResultCallback resultCallback) {
            Map params = new HashMap();
            // A different endpoint from the other banner calls, keyed by mark instead of
            // banner_position, with no credentials.
            params.put("mark", "home");
            clientHelper.postFromInfoToServer("bannerInterfaces.api?getNews", params, resultCallback);
        }
    }

    /**
     * 友食生活圈相关接口
     */
    public static class Goods {


        public static void getGoodsByConditions(String goods_type, String parent_id, int page, HttpResultCallback resultCallback) {
            // goods_type is sent under is_recommend, and both it and parent_id are optional; page
            // is always sent as text.
            Map params = createParams();
            if (StringUtil.isValid(goods_type)) {
                params.put("is_recommend", goods_type);//商品详情类型,推荐
            }
            if (StringUtil.isValid(parent_id)) {
                params.put("parent_id", parent_id);
            }
            params.put("page", String.valueOf(page));
            clientHelper.postFromInfoToServer("goodsInterfaces.api?getGoodsByConditions", params, resultCallback);
        }

        public static void getGoodsByConditions(String goods_type, String orderBy, String parent_id, int page, HttpResultCallback resultCallback) {
            Map params = createParams();
            // In this overload the parent_id argument is sent under merchants_id, and orderBy is
            // an optional sort key; is_recommend follows the same optional rule.
            if (StringUtil.isValid(parent_id)) {
                params.put("merchants_id", parent_id);
            }
            if (StringUtil.isValid(goods_type)) {
                params.put("is_recommend", goods_type);//商品详情类型
            }
            if (StringUtil.isValid(orderBy)) {
                params.put("orderBy", orderBy);//排序
            }
            params.put("page", String.valueOf(page));
            clientHelper.postFromInfoToServer("goodsInterfaces.api?getGoodsByConditions", params, resultCallback);
        }

        /**
         * 商品查询
         * goods_name	否	商品名称
         * goods_state	否	商品状态
         * page	是	分页
         *
         * @param goods_name
         * @param goods_state
         * @param page
         * @param resultCallback
         */
        public static void getList(String goods_name, String goods_state, String page, HttpResultCallback resultCallback) {
            Map params = createParams();
            // All three filters are put unconditionally, so null values are sent as null rather
            // than left out.
            params.put("goods_name", goods_name);
            params.put("goods_state", goods_state);
            params.put("page", page);
            clientHelper.postFromInfoToServer("goodsInterfaces.api?getMyGoods", params, resultCallback);
        }

        /**
         * 添加商品, goods_id 不为空时为修改
         *
         * @param entity
         * @param goodsState 商品状态
         * @param resultCallback
         */
        public static void add(GoodsLocalEntity entity, String goodsState, HttpResultCallback resultCallback) {
            // goodsParameter is serialized to a JSON string with fastjson. goods_id is present
            // only for edits, while goods_type is fixed to "2" and is_recommend to "0" for every
            // add.
            Map params = createParams();
            params.put("goods_name", entity.goods_name);
            params.put("goods_imgs", entity.goods_imgs);
            params.put("parent_id", entity.parent_id);
            params.put("content", entity.content);
            params.put("goodsParameter", JSON.toJSONString(entity.goodsParameter));
            if (StringUtil.isValid(entity.goods_id)) {
                //修改的时候,用于区别添加还是修改
                params.put("goods_id", entity.goods_id);
            }
            params.put("goods_stock", entity.goods_stock);
            params.put("goods_origin_price", entity.goods_origin_price);
            params.put("goods_now_price", entity.goods_now_price);
            params.put("goods_type", "2");//商品类型
            params.put("goods_state", goodsState);
            params.put("is_recommend", "0");
            clientHelper.postFromInfoToServer("goodsInterfaces.api?addGoods", params, resultCallback);
        }


        /**
         * 获得商品或者服务的父级的分类
         *
         * @param resultCallback
         */
        public static void getCategory(HttpResultCallback resultCallback) {
            // Asks for top-level classes with parent_id -1 and goods_type "1", which differs from
            // the "2" that add sends.
            Map params = createParams();
            params.put("parent_id", "-1");
            params.put("goods_type", "1");//商品类型
            clientHelper.postFromInfoToServer("goodsInterfaces.api?getGoodsClassByParentId", params, resultCallback);
        }

        /**
         * 删除货物
         *
         * @param goodsId
         * @param resultCallback
         */
        public static void delete(String goodsId, HttpResultCallback resultCallback) {
            Map params = createParams();
            // The goods id goes under goods_id on deleteGoodsById.
            params.put("goods_id", goodsId);
            clientHelper.postFromInfoToServer("goodsInterfaces.api?deleteGoodsById", params, resultCallback);
        }


        /**
         * 修改商品状态
         *
         * @param goodsId
         * @param status  商品状态
         * @param callBack
         */
        public static void state(String goodsId, String status, HttpResultCallback callBack) {
            Map params = createParams();
            // The new state string goes under goods_state next to the goods id.
            params.put("goods_id", goodsId);
            params.put("goods_state", status);
            clientHelper.postFromInfoToServer("goodsInterfaces.api?modGoodsState", params, callBack);
        }

        /**
         * 获取商品详情
         *
         * @param goodsId 商品id
         * @param callBack
         */
        public static void detail(String goodsId, String qrcode_path, String qrcode_img, HttpResultCallback callBack) {
            Map params = createParams();
            // Only goods_id is added to the credentials for the detail request.
            params.put("goods_id", goodsId);
            clientHelper.postFromInfoToServer("goodsInterfaces.api?getOneGoodsDetail", params, callBack);
        }

        /**
         * 创建商家相关接口
         */

        public static void merchantsUpdate(String type, final String des, String propImg, String name, String address,
                                           String seller, String contant, String categoryType, String merchants_id,
                                           HttpResultCallback callback) {
            // Besides the createParams credentials, the member id and token are copied again under
            // merchants_account_id1 and merchants_token. Every merchant field is put
            // unconditionally, unlike updateMerchantDetail, which skips empty ones.
            Map params = createParams();
            params.put("merchants_account_id1", String.valueOf(UserCenter.getInstance().getMemberId()));
            params.put("merchants_token", UserCenter.getInstance().getUserToken());
            params.put("merchants_type", type);
            params.put("merchants_desc", des);
            params.put("merchants_img", propImg);
            params.put("merchants_name", name);
            params.put("merchants_address", address);
            params.put("contact_name", seller);
            params.put("contact_mobile", contant);
            params.put("merchants_category", categoryType);
            params.put("merchants_id", merchants_id);
            clientHelper.postFromInfoToServer("merchantsInterfaces.api?updateMerchantDetailForNew", params, callback);
        }

        public static void getOneMerchantsDetail(HttpResultCallback callback) {
            // Without a merchants_id key; merchantsDetail sends the same endpoint with one.
            Map params = createParams();
            clientHelper.postFromInfoToServer("merchantsInterfaces.api?getOneMerchantsDetail", params, callback);
        }

        public static void updateMerchantDetailForNew(String type, String name, String category,
                                                      HttpResultCallback callback) {
            // merchants_desc and merchants_img are sent as empty strings, with type, name and
            // category from the arguments.
            Map params = createParams();
            params.put("merchants_desc", "");
            params.put("merchants_img", "");
            params.put("merchants_type", type);
            params.put("merchants_name", name);
            params.put("merchants_category", category);
            clientHelper.postFromInfoToServer("merchantsInterfaces.api?updateMerchantDetailForNew", params, callback);
        }

        public static void merchantsDetail(String merchantsId, HttpResultCallback callback) {
            Map params = createParams();
            // Same endpoint as getOneMerchantsDetail plus an explicit merchants_id.
            params.put("merchants_id", merchantsId);
            clientHelper.postFromInfoToServer("merchantsInterfaces.api?getOneMerchantsDetail", params, callback);
        }

        /**
         * 获得商品订单状态
         *
         * @param order_state    订单状态
         * @param modeOfTransfer 交易方式
         * @param page           分页
         * @param resultCallback
         */
        public static void getOrders(String order_state, String modeOfTransfer, String page, HttpResultCallback resultCallback) {
            // modeOfTransfer is sent under order_type and page as the given string, on the
            // merchant order interface.
            Map params = createParams();
            params.put("order_state", order_state);
            params.put("order_type", modeOfTransfer);
            params.put("page", page);
            clientHelper.postFromInfoToServer("merchantsOrderInterfaces.api?getOrders", params, resultCallback);
        }

        /**
         * 商家将待评价订单标记为已读
         *
         * @param relationId
         * @param type
         * @param resultCallback
         */
        public static void sellerDPJRead(String relationId, String type, HttpResultCallback resultCallback) {
            Map params = createParams();
            // relationId goes under id and type under token, the same pairing used by the two read
            // markers below.
            params.put("id", relationId);
            params.put("token", type);
            clientHelper.postFromInfoToServer("merchantsOrderInterfaces.api?readWaitAssessmentOrder", params, resultCallback);
        }

        /**
         * 商家将已完成订单标记为已读
         *
         * @param relationId
         * @param type
         * @param resultCallback
         */
        public static void sellerYPJRead(String relationId, String type, HttpResultCallback resultCallback) {
            Map params = createParams();
            // Same id and token pairing as sellerDPJRead, posted to readEndOrder.
            params.put("id", relationId);
            params.put("token", type);
            clientHelper.postFromInfoToServer("merchantsOrderInterfaces.api?readEndOrder", params, resultCallback);
        }

        /**
         * 商家将已取消付款订单标记为已读
         *
         * @param relationId
         * @param type
         * @param resultCallback
         */
        public static void sellerYTKRead(String relationId, String type, HttpResultCallback resultCallback) {
            Map params = createParams();
            // Same pairing again, on the merchant readCancelPayOrder endpoint; Order.setTKRead
            // uses the buyer-side path with the same name.
            params.put("id", relationId);
            params.put("token", type);
            clientHelper.postFromInfoToServer("merchantsOrderInterfaces.api?readCancelPayOrder", params, resultCallback);

        }

        public static void deleteOrder(String orderId, HttpResultCallback callback) {
            Map params = createParams();
            // Merchant-side delete; Order.deleteOrder posts the same key to the buyer order
            // interface.
            params.put("order_id", orderId);
            clientHelper.postFromInfoToServer("merchantsOrderInterfaces.api?deleteOrder", params, callback);
        }


        /**
         * 获得物流信息
         *
         * @param callback
         */
        public static void getLogistics(HttpResultCallback callback) {
            Map params = createParams();
            // Only credentials are sent; the logistics companies come back through the callback.
            clientHelper.postFromInfoToServer("merchantsOrderInterfaces.api?getLogistics", params, callback);
        }


        /**
         * 更新物流信息
         *
         * @param orderId          订单的id
         * @param logisticsPinyin  物流公司拼音
         * @param str_express_code 物流编号
         * @param callback
         */
        public static void updateLogisticsNo(String orderId, String logisticsPinyin, String str_express_code, HttpResultCallback callback) {
            Map params = createParams();
            // The carrier's pinyin name goes under logistics_pinyin and the tracking code under
            // logistics_no.
            params.put("order_id", orderId);
            params.put("logistics_pinyin", logisticsPinyin);
            params.put("logistics_no", str_express_code);
            clientHelper.postFromInfoToServer("merchantsOrderInterfaces.api?updateLogisticsNo", params, callback);

        }


        public static void updateMerchantDetailImg(String merchant_id, String merchants_img, HttpResultCallback callback) {
            // One of four methods posting to updateMerchantDetailForNew; this one sends only the
            // merchant id and image.
            Map params = createParams();
            params.put("merchants_id", merchant_id);
            params.put("merchants_img", merchants_img);
            clientHelper.postFromInfoToServer("merchantsInterfaces.api?updateMerchantDetailForNew", params, callback);
        }

        public static void updateMerchantDetailBackgroundImg(String merchant_id, String qrcode_img, HttpResultCallback callback) {
            // Sends only the merchant id and qrcode_img, on the same endpoint as the other
            // merchant updates.
            Map params = createParams();
            params.put("merchants_id", merchant_id);
            params.put("qrcode_img", qrcode_img);
            clientHelper.postFromInfoToServer("merchantsInterfaces.api?updateMerchantDetailForNew", params, callback);
        }


        /**
         * 更新商家信息, 为空的字段不提交
         *
         * @param merchant_id
         * @param merchants_desc
         * @param merchants_type
         * @param merchants_name
         * @param callback
         */
        public static void updateMerchantDetail(String merchant_id, String merchants_desc, String merchants_type, String merchants_name, String merchants_category, HttpResultCallback callback) {
            Map params = createParams();
            // merchants_id is always sent; each other field is added only when TextUtils.isEmpty
            // is false, so passing null or "" leaves that field out of the request.
            params.put("merchants_id", merchant_id);
            if (!TextUtils.isEmpty(merchants_desc)) {
                params.put("merchants_desc", merchants_desc);
            }
            if (!TextUtils.isEmpty(merchants_type)) {
                params.put("merchants_type", merchants_type);
            }
            if (!TextUtils.isEmpty(merchants_name)) {
                params.put("merchants_name", merchants_name);
            }
            if (!TextUtils.isEmpty(merchants_category)) {
                params.put("merchants_category", merchants_category);
            }
            clientHelper.postFromInfoToServer("merchantsInterfaces.api?updateMerchantDetailForNew", params, callback);
        }

        /**
         * @param searchStr
         * @param page
         * @param resultBack
         */
        public static void searchGoods(String searchStr, int page, HttpResultCallback resultBack) {
            Map params = createParams();
            // The search text goes under goods_name and the int page as text.
            params.put("goods_name", searchStr);
            params.put("page", String.valueOf(page));
            clientHelper.postFromInfoToServer("goodsInterfaces.api?searchGoodsDetailList", params, resultBack);

        }

        /**
         * @param searchStr
         * @param page
         * @param resultBack
         */
        public static void searchMerchant(String searchStr, int page, HttpResultCallback resultBack) {
            Map params = createParams();
            // Same shape as searchGoods with merchants_name, on the merchant search endpoint.
            params.put("merchants_name", searchStr);
            params.put("page", String.valueOf(page));
            clientHelper.postFromInfoToServer("merchantsInterfaces.api?searchMerchants", params, resultBack);

        }
    }

    /**
     * 购物车相关接口
     */
    public static class Cart {

        /**
         * memberId1	是	用户id
         * memberToken	是	用户校验码
         *
         * @param resultBack
         */
        public static void getMemberShoppingCarCount(HttpResultCallback resultBack) {
            // Only credentials are sent; the cart item count comes back through the callback.
            Map params = createParams();
            clientHelper.postFromInfoToServer("shoppingCarInterfaces.api?getMemberShoppingCarCount", params, resultBack);
        }

        /**
         * @param goods_num
         * @param goods_id
         * @param merchants_id
         * @param goods_parameters
         * @param car_type
         * @param callback
         */
        public static void insertShoppingCar(int goods_num, String goods_id, String merchants_id, String goods_parameters, String car_type, HttpResultCallback callback) {
            Map params = createParams();
            // goods_num is an int sent as text, e.g. 2 gives goods_num=2; the other values pass
            // through unchanged.
            params.put("goods_num", String.valueOf(goods_num));
            params.put("merchants_id", merchants_id);
            params.put("goods_id", goods_id);
            params.put("goods_parameters", goods_parameters);
            params.put("car_type", car_type);
            clientHelper.postFromInfoToServer("shoppingCarInterfaces.api?insertShoppingCar", params, callback);

        }

        /**
         * 获取购物车里的所有商品
         * memberId1	是	用户id
         * memberToken	是	用户校验码
         *
         * @param callback
         */
        public static void getShoppingCars(HttpResultCallback callback) {
            Map params = createParams();
            // Only credentials are sent; the cart contents come back through the callback.
            clientHelper.postFromInfoToServer("shoppingCarInterfaces.api?getShoppingCars", params, callback);

        }


        /**
         * 更改购买商品数量
         *
         * @param car_id         购物车的商品id
         * @param product_amount 购买数量
         * @param resultCallback 回调
         */
        public static void updateShoppingCarNum(String car_id, int product_amount, HttpResultCallback resultCallback) {
            Map params = createParams();
            // product_amount is sent under goods_num, the same key insertShoppingCar uses.
            params.put("car_id", car_id);
            params.put("goods_num", String.valueOf(product_amount));
            clientHelper.postFromInfoToServer("shoppingCarInterfaces.api?updateShoppingCarNum", params, resultCallback);

        }

        /**
         * 删除购物车里面的商品
         *
         * @param car_id         车id
         * @param resultCallback 回调
         */
        public static void deleteShoppingCar(String car_id, HttpResultCallback resultCallback) {
            Map params = createParams();
            // The cart item id goes under car_id on deleteShoppingCar.
            params.put("car_id", car_id);
            clientHelper.postFromInfoToServer("shoppingCarInterfaces.api?deleteShoppingCar", params, resultCallback);

        }

    }


    /**
     * 地址接口
     */
    public static class Address {
        public static void getOwnerAddress(HttpResultCallback resultCallback) {
            // Only credentials are sent; the member's addresses come back through the callback.
            Map params = createParams();
            clientHelper.postFromInfoToServer("addressInterfaces.api?getOwnerAddress", params, resultCallback);
        }


        /**
         * 用户添加新地址
         *
         * @param addressEntity
         * @param resultCallback
         */
        public static void insertAddress(AddressEntity addressEntity, HttpResultCallback resultCallback) {
            Map params = createParams();
            // address_id is converted with String.valueOf and always sent. All other fields except
            // zip_code are put unconditionally, and zip_code is added only when StringUtil.isValid
            // accepts it.
            params.put("address_id", String.valueOf(addressEntity.address_id));
            params.put("province", addressEntity.province);
            params.put("city", addressEntity.city);
            params.put("country", addressEntity.country);
            params.put("name", addressEntity.name);
            params.put("mobile", addressEntity.mobile);
            params.put("detailed_address", addressEntity.detailed_address);
            params.put("is_default", addressEntity.is_default);
            //不是必须添加的
            if (StringUtil.isValid(addressEntity.zip_code)) {
                params.put("zip_code", addressEntity.zip_code);
            }
            clientHelper.postFromInfoToServer("addressInterfaces.api?insertAddress", params, resultCallback);
        }


        /**
         * 设置用户默认地址
         */
        public static void setDefaultAddress(int addressId, HttpResultCallback resultCallback) {
            Map params = createParams();
            // The int address id is sent as text, e.g. 7 gives address_id=7.
            params.put("address_id", String.valueOf(addressId));
            clientHelper.postFromInfoToServer("addressInterfaces.api?setDefaultAddress", params, resultCallback);
        }

        public static void getDefaultAddress(HttpResultCallback resultCallback) {
            Map params = createParams();
            // Only credentials are sent; the default address comes back through the callback.
            clientHelper.postFromInfoToServer("addressInterfaces.api?getDefaultAddress", params, resultCallback);
        }

        public static void deleteAddress(int address_id, HttpResultCallback resultCallback) {
            Map params = createParams();
            // Same text conversion of the id as setDefaultAddress, on deleteAddress.
            params.put("address_id", String.valueOf(address_id));
            clientHelper.postFromInfoToServer("addressInterfaces.api?deleteAddress", params, resultCallback);
        }


    }

    /**
     * 商城相关的功能的接口
     */
    public static class Mall {
        public static void getCategory(HttpResultCallback resultCallback) {
            // Bare map, so no credentials; same parent_id and level values as
            // Business.getCategory.
            Map params = new HashMap();
            params.put("parent_id", "-1");
            params.put("level", "1");
            clientHelper.postFromInfoToServer("goodsInterfaces.api?getGoodsClassLevel", params, resultCallback);
        }

        public static void getOrderAssessments(String goods, String goodsId, int page, HttpResultCallback callback) {
            Map params = createParams();
            // assessment_type is fixed to goods, the goods argument goes under type and goodsId
            // under relation_id.
            params.put("assessment_type", "goods");
            params.put("type", goods);
            params.put("relation_id", goodsId);
            params.put("page", String.valueOf(page));
            clientHelper.postFromInfoToServer("orderInterfaces.api?getOrderAssessments", params, callback);
        }

        /**
         * 首页推荐商品查询
         * page	是
         *
         * @param page
         * @param callback
         */
        public static void getRecommend(int page, HttpResultCallback callback) {
            Map params = new HashMap();
            // Bare map with only page, so the recommendation list is requested without member
            // credentials.
            params.put("page", String.valueOf(page));
            clientHelper.postFromInfoToServer("goodsInterfaces.api?getForYouRecommend", params, callback);
        }

        /**
         * 一个商品的相关内容
         * <p/>
         * goods_id	是	商品id
         *
         * @param goodsId        商品id
         * @param resultCallback
         */
        public static void getDetail(int goodsId, HttpResultCallback resultCallback) {
            Map params = createParams();
            // The int goods id is sent as text under goods_id, the same endpoint Goods.detail uses
            // with a string id.
            params.put("goods_id", String.valueOf(goodsId));
            clientHelper.postFromInfoToServer("goodsInterfaces.api?getOneGoodsDetail", params, resultCallback);
        }
    }


    /**
     * 关于用户的相关接口请求
     *
     * @see com.live.ncp.entity.MemberEntity
     */
    public static class User {

        /**
         * 使用电话号码登入
         * member_account	是	手机号
         * password	是        密码
         * platform	是  【app登入填写字符串android即可】
         * deviceType	是
         * <p/>
         * version	是   版本号
         * <p/>
         * deviceToken	是   友盟deviceToken
         */
        public static void userLoginForPhone(final String userName, final String pwd, HttpResultCallback resultCallback) {
            // Login starts from a bare map because no token is needed yet. It sends account and
            // password with platform android, the app version name, a device code and the device
            // token stored in UserCenter.
            Map params = new HashMap();
            params.put("member_account", userName);
            params.put("password", pwd);
            params.put("platform", "android");
            params.put("version", Global.getVersionName());
            params.put("deviceType", Global.getDeviceCode());
            params.put("deviceToken", UserCenter.getInstance().getUmDeviceToken());
            HttpClientHelper.getInstance().postFromInfoToServer("memberInterfaces.api?memberLogin", params, resultCallback);
        }

        /**
         * 短信验证
         *
         * @param code_type 验证码类型
         * @param number    电话号码
         */
        public static void sendCode(final String number, String code_type, HttpResultCallback resultCallback) {
            // Bare map: the SMS request carries only the mobile number and the code type.
            Map params = new HashMap();
            params.put("mobile", number);
            params.put("code_type", code_type);
            clientHelper.postFromInfoToServer("othersInterfaces.api?sendCode", params, resultCallback);
        }

        /**
         * 忘记密码
         *
         * @param mobile         电话号码
         * @param password       密码
         * @param code
         * @param resultCallback
         */
        public static void forgetPwd(String mobile, String password, String code, HttpResultCallback resultCallback) {
            // The mobile number goes under member_account with the new password and SMS code; the
            // createParams credentials are sent as well.
            Map params = createParams();
            params.put("member_account", mobile);
            params.put("password", password);
            params.put("code", code);
            clientHelper.postFromInfoToServer("memberInterfaces.api?memberForgetPassword", params, resultCallback);
        }


        /**
         * 修改用户头像
         *
         * @param head_path
         * @param callback
         */
        public static void editHead(String head_path, HttpResultCallback callback) {
            Map params = createParams();
            // head_path is the already uploaded image path, posted to uploadMemberImgNew.
            params.put("head_path", head_path);
            clientHelper.postFromInfoToServer("memberInterfaces.api?uploadMemberImgNew", params, callback);

        }

        /**
         * 获取到用户的详细信息
         *
         * @param callback
         */
        public static void getInfo(HttpResultCallback callback) {
            Map params = createParams();
            // Only credentials are sent; the member detail comes back through the callback.
            clientHelper.postFromInfoToServer("memberInterfaces.api?getMemberDetail", params, callback);
        }

        /**
         * 根据用户id获取用户信息
         *
         * @param userId
         * @param callback
         */
        public static void getUserInfo(String userId, HttpResultCallback callback) {
            Map params = createParams();
            // The looked-up user id goes under getMemberId, keeping it apart from the caller's own
            // memberId.
            params.put("getMemberId", userId);
            clientHelper.postFromInfoToServer("memberInterfaces.api?getUserInfo", params, callback);
        }

        public static void getUserInfo(String userId, String hxAccount, HttpResultCallback callback) {
            Map params = createParams();
            // Either lookup key is optional; when StringUtil.isValid accepts neither, only the
            // credentials are sent.
            if (StringUtil.isValid(userId)) {
                params.put("getMemberId", userId);
            }
            if (StringUtil.isValid(hxAccount)) {
                params.put("hx_account", hxAccount);
            }
            clientHelper.postFromInfoToServer("memberInterfaces.api?getUserInfo", params, callback);
        }

        public static void updateUserInfo(Map<String, String> map, HttpResultCallback callback) {
            Map params = createParams();
            // Caller entries are copied after the credentials and win on key clashes; map must not
            // be null.
            params.putAll(map);
            clientHelper.postFromInfoToServer("memberInterfaces.api?updateMemberDetail", params, callback);
        }

        public static void getBankCards(HttpResultCallback resultCallback) {
            Map params = createParams();
            // Same endpoint as Pay.getBankcards but without a page key.
            clientHelper.postFromInfoToServer("memberInterfaces.api?getBankcards", params, resultCallback);
        }

        public static void addNewBankCard(Map<String, String> val, HttpResultCallback resultCallback) {
            Map params = createParams();

            // A null or empty val sends only the credentials.
            if (val != null && val.size() > 0) {
                params.putAll(val);
            }
            clientHelper.postFromInfoToServer("memberInterfaces.api?bankcard", params, resultCallback);
        }

        public static void deleteBankCard(String id, HttpResultCallback resultCallback) {
            Map params = createParams();
            // The bank card id goes under the generic key id.
            params.put("id", id);
            clientHelper.postFromInfoToServer("memberInterfaces.api?deleteBankcard", params, resultCallback);
        }


        public static void getMemberFriends(HttpResultCallback callback) {
            Map params = createParams();
            // owner_username is read from the member info cached by SPUtils, so
            // getMemberInfoEntity must be non-null when this runs, or the call throws.
            params.put("owner_username", SPUtils.getInstance().getMemberInfoEntity().getHx_account());
            clientHelper.postFromInfoToServer("memberInterfaces.api?getMemberFriends", params, callback);
        }

        public static void delMemberFriend(String id, HttpResultCallback callback) {
            Map params = createParams();
            params.put("owner_username", SPUtils.getInstance().getMemberInfoEntity().getHx_account());
            // Same owner lookup as getMemberFriends, plus the friend to remove under
            // friend_username.
            params.put("friend_username", id);
            clientHelper.postFromInfoToServer("memberInterfaces.api?delMemberFriend", params, callback);
        }


        /**
         * 点击了微信登陆
         *
         * @param code 微信返回的code
         */
        public static void wxLogin(final String code, HttpResultCallback resultCallback) {
            // Goes straight to WeChat's OAuth access-token endpoint with getJSONFromHttpServer
            // instead of the app server. appid, secret, grant_type authorization_code and the code
            // from WeChat form the token exchange request.
            Map params = new HashMap();
            params.put("appid", "YOUR_WX_APP_ID");
            params.put("secret", "YOUR_WX_APP_SECRET");
            params.put("grant_type", "authorization_code");
            params.put("code", code);
            // WeChat's API host is the setting ncp.wx, by default WeChat's own.
            clientHelper.getJSONFromHttpServer(System.getProperty("ncp.wx", "https://api.weixin.qq.com/") + "sns/oauth2/access_token", params, resultCallback);
        }

        /**
         * 第三方登录
         *
         * @param openId
         * @param resultCallback
         * @param isWechat       true 为微信 openid, false 为 QQ openid
         */
        public static void submitWXLoginData(final String openId, HttpResultCallback resultCallback, boolean isWechat) {
            // isWechat picks the key for the open id, wx_pub_openid or qq_openid; the remaining
            // fields match the phone login, sent to the same memberLogin endpoint.
            Map params = new HashMap();
            params.put("platform", "android");
            if (isWechat) {
                params.put("wx_pub_openid", openId);
            } else {
                params.put("qq_openid", openId);
            }
            params.put("deviceToken", UserCenter.getInstance().getUmDeviceToken());
            params.put("version", Global.getVersionName());
            params.put("deviceType", Global.getDeviceCode());
            clientHelper.postFromInfoToServer("memberInterfaces.api?memberLogin", params, resultCallback);
        }


        public static void sharedSuccess(HttpResultCallback resultCallback) {
            Map map = createParams();
            // getMemberId is added only when logged in. version is the numeric version code, e.g.
            // 12 gives "12", unlike login, which sends the version name.
            if (UserCenter.getInstance().isLogin()) {
                map.put("getMemberId", UserCenter.getInstance().getMemberId() + "");
            }
            map.put("version", VersionUtil.getCurrentVersionCode() + "");

            clientHelper.postFromInfoToServer("memberInterfaces.api?updMemberAfterShare"
                    , map,
                    resultCallback);
        }

        /**
         * 获取商家的用户信息: 电话,微信号等
         *
         * @param merchantId 商户Id
         * @param callback   回调
         */
        public static void getMerchantUserInfo(int merchantId, HttpResultCallback callback) {
            Map params = createParams();
            // The merchant id is sent as text under getMemberId, on the same getUserInfo endpoint
            // as User.getUserInfo.
            params.put("getMemberId", String.valueOf(merchantId));
            clientHelper.postFromInfoToServer("memberInterfaces.api?getUserInfo", params, callback);
        }

    }

}
