/*
 * Turns an OkHttp string response into typed success or failure callbacks for the app's JSON
 * envelope. The HTTP library calls onBefore, which records the URL, then parseNetworkResponse,
 * which records the status code and reads the body, then onResponse, or onError if the request
 * failed. The URL and code are kept in fields for those later steps. onResponse parses the body
 * into HttpResult and, on an invalid-token reply, clears the login and opens the login screen.
 * Otherwise it re-parses the data field against the subclass's type argument, found by reflection.
 * Subclasses implement onSuccess and onFailure and may override hooks that turn on caching or
 * raw-body delivery.
 */
package com.live.ncp.network.callback;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.brivotia.android.lib.ui.ActivityManager;
import com.brivotia.android.lib.utils.ConfigCacheUtil;
import com.live.ncp.activity.user.UserLoginActivity;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.UserCenter;
import com.live.ncp.network.entity.HttpResult;
import com.live.ncp.utils.IntentUtils;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.javase.util.DateUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * T is what subclasses receive in onSuccess: either an entity class, such as User, or List<User>;
 * the reflection helpers below read it from the subclass's declared superclass.
 */
public abstract class HttpResultCallback<T> extends Callback<String> {
    /**
     * 默认的连接超时时间(毫秒)
     */
    public static final int DEDAULT_HTTP_CONNECTION_TIMEOUT = 1000 * 10;

    /**
     * 未知错误码
     */
    public static final String UNKOWNN_ERROR_CODE = "unknown";

    /**
     * 安全有效的网络调用
     */
    private static List<String> safeUrlList = new ArrayList<>();

    static {

        // 获取店铺信息--新开店
        safeUrlList.add(System.getProperty("ncp.server", "http://shop.example/Shop_nongye_new/") + "merchantsInterfaces.api?getOneMerchantsDetail");
        // 修改店铺信息--新开店
        safeUrlList.add(System.getProperty("ncp.server", "http://shop.example/Shop_nongye_new/") + "merchantsInterfaces.api?updateMerchantDetailForNew");
    }

    // 请求地址
    private String mRequestUrl = null;

    /**
     * Http request response code
     */
    private int nHttpResponseCode = HttpURLConnection.HTTP_OK;

    /**
     * 日志
     */
    String tag = "";

    /**
     * Holds a copy of the request parameters; in this class it is read only for the log line in
     * onBefore.
     */
    Map<String, String> params = new HashMap<>();

    // -----------------------------------------------------------------------
    // HTTP请求的响应处理
    // -----------------------------------------------------------------------
    public HttpResultCallback() {
        // The tag is a date string formatted with the pattern "sss" followed by one random digit
        // from 0 to 9, so log lines from overlapping requests can be told apart.
        tag = getHttpRequestTag();
    }

    /**
     * 请求参数
     */
    public void setParams(final Map<String, String> params) {
        // Clearing, then copying, means later changes to the caller's map do not show up here, and
        // a second call replaces the earlier parameters instead of merging with them.
        this.params.clear();
        this.params.putAll(params);
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // The status code is stored because onResponse only receives the body string and reports
        // this code when the body is empty or cannot be parsed.
        nHttpResponseCode = response.code();
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Logger.i(tag + " onResponse：" + e.getLocalizedMessage());
        // The failure path shows a toast and also calls onFailure, so subclasses need not show
        // their own network error message.
        ToastUtil.showToast(ClientApplication.getInstance().getApplicationContext(), "网络连接失败，请稍后重试");
        onFailure(UNKOWNN_ERROR_CODE, "网络连接失败，请稍后重试");
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        Logger.i(tag + " 请求的地址是：" + request.url().toString() + "  params:" + params.toString());
        // The URL is kept as the cache key used by cahceNetworkData when needSaveCache is on.
        mRequestUrl = request.url().toString();
    }

    @Override
    public void onResponse(String returnObject, int id) {
        Logger.i(tag + " onResponse：" + returnObject);
        // An empty or null body fails with the HTTP code, for example "500", rather than trying to
        // parse it.
        if (TextUtils.isEmpty(returnObject)) {
            onFailure(String.valueOf(nHttpResponseCode), "Bad body format");

        } else if (this.needCustomizedHandleResponse()) {//自定义回调
            // In raw mode the unparsed body string is cast to T, so the subclass should declare T
            // as String; the paging values are passed as 0.
            onSuccess((T) returnObject, 0, 0);

        } else {
            // Set just before onSuccess in the object and array branches, so an exception thrown
            // inside that onSuccess is logged without also calling onFailure.
            boolean delivered = false;
            try {
                // The type reference still holds the type variable T, so data is not bound to the
                // subclass's entity here; it is turned back into text below and parsed again.
                HttpResult result = JSON.parseObject(returnObject, getTypeReference());
                if (HttpResult.HTTP_RESULT_TOKEN_FAILED.equals(result.errorMsg)) {
                    // 帐号登陆失败（用户令牌无效）
                    UserCenter.getInstance().clearLoginState();
                    onFailure(result.status, result.errorMsg);
                    // 延迟跳转到登录页面
                    tokenTimeoutHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = ActivityManager.getActivityManager().getTaskTop();
                            if (!(activity instanceof UserLoginActivity)) {
                                if (activity != null) {
                                    IntentUtils.goUserLoginActivity(activity, true);
                                }
                            }
                        }
                    }, 200);
                } else if (HttpResult.HTTP_RESULT_OK_TAG.equalsIgnoreCase(result.status)
                        || HttpResult.HTTP_RESULT_OK_TAG_NEW.equalsIgnoreCase(result.resultCode)) {
                    //数据缓存
                    if (this.needSaveCache()) {
                        cahceNetworkData(returnObject);
                    }
                    // If the envelope has no data field, this throws a NullPointerException, which
                    // the catch below reports as onFailure with the HTTP code and "网络错误".
                    final String data = result.data.toString();
                    // A bare "1" as data carries no payload and is handed on as the string "1".
                    if (data.equals(HttpResult.HTTP_RESULT_OK_TAG_NEW)) {
                        onSuccess((T) data, result.totalRecord, result.pageCount);

                    } else if (data.indexOf('{') == 0) {
                        Class clazz;
                        try {
                            clazz = getMyClass();
                        } catch (Exception E) {
                            // If the type argument is not a plain class, getMyClass returns null
                            // without throwing, so this String fallback is used only when
                            // reflection itself throws.
                            clazz = String.class;
                        }
                        Object parsed = JSON.parseObject(data, clazz);
                        delivered = true;
                        onSuccess((T) parsed, result.totalRecord, result.pageCount);

                    } else if (data.indexOf('[') == 0) {
                        Class clazz;
                        try {
                            // getMyListClass throws when T is not of the form List<X>, and the
                            // element type then falls back to String.
                            clazz = getMyListClass();
                        } catch (Exception e) {
                            clazz = String.class;
                        }
                        Object parsed;
                        try {
                            parsed = JSON.parseArray(data, clazz);
                        } catch (Exception e) {
                            // If the array cannot be parsed into that element type, the raw JSON
                            // text is delivered instead.
                            parsed = data;
                        }
                        delivered = true;
                        onSuccess((T) parsed, result.totalRecord, result.pageCount);

                    } else { // 其他格式，直接原样输出
                        // Any other data, such as a plain number or text, is passed through as its
                        // string form.
                        onSuccess((T) data, result.totalRecord, result.pageCount);
                    }
                } else {
                    onFailure(result.status, result.errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!delivered) {
                    onFailure(String.valueOf(nHttpResponseCode), "网络错误");
                }
                Logger.i(tag + " error：" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Returns the type argument of the subclass's direct superclass when it is a class: extends
     * HttpResultCallback<User> gives User.class. For HttpResultCallback<List<User>>, or when the
     * superclass is not parameterized, it returns null.
     */
    public Class getMyClass() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type[] parameterized = ((ParameterizedType) superclass).getActualTypeArguments();
            if (parameterized[0] instanceof Class) {
                return (Class) parameterized[0];
            }
        }
        return null;
    }

    /**
     * Expects the subclass to extend HttpResultCallback<List<X>> and returns X: List<User> gives
     * User.class. Any other shape throws a ClassCastException, which onResponse catches.
     */
    public Class getMyListClass() {
        Class<T> entityClass = (Class<T>) ((ParameterizedType) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0]).getActualTypeArguments()[0];
        return entityClass;
    }


    // 缓存数据到本地
    private void cahceNetworkData(final String jsonObject) {
        Logger.i(tag + " Network", "准备缓冲网络数据");

        try {
            // Stores the whole response body under the request URL; cache errors are swallowed so
            // they never turn a successful response into a failure.
            ConfigCacheUtil.setUrlCache(ClientApplication.getInstance(), jsonObject, mRequestUrl);
        } catch (Exception ignored) {
        }
    }

    public TypeReference<HttpResult<T>> getTypeReference() {
        return new TypeReference<HttpResult<T>>() {
            @Override
            public Type getType() {
                // getClass() here is the anonymous TypeReference subclass, whose superclass
                // argument is the declared HttpResult<T>, and that type is returned.
                Type entityClass = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                Type mType = ((ParameterizedType) entityClass).getActualTypeArguments()[0];
                return entityClass;
            }
        };
    }


    public TypeReference<T> getTypeReferenceChild() {
        return new TypeReference<T>() {
            @Override
            public Type getType() {
                // As in getTypeReference, this reads the anonymous TypeReference's own superclass
                // argument, which is the declared T.
                Type entityClass = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                return entityClass;
            }
        };
    }
    // -----------------------------------------------------------------------
    // HTTP请求设置参数
    // -----------------------------------------------------------------------

    /**
     * 读取的网络超时时间,单位为毫秒
     *
     * @return
     */
    public long getConnectionTimeout() {
        return DEDAULT_HTTP_CONNECTION_TIMEOUT;
    }

    /**
     * 请求标识
     *
     * @return
     */
    public int getHeaderTag() {
        return 0;
    }

    /**
     * 是否需要缓存网络数据到本地
     *
     * @return
     */
    public boolean needSaveCache() {
        return false;
    }

    /**
     * 返回原始的返回数据. 用户自己选择怎么处理
     *
     * @return
     */
    public boolean needCustomizedHandleResponse() {
        return false;
    }

    /**
     * <pre>
     * 是否需要网络返回的数据使用 Gzip 压缩
     * 注: 如果选择使用 Gzip，服务器返回的内容必须也要用了 gzip压缩
     * </pre>
     *
     * @return
     */
    public boolean needGzipCompressed() {
        return false;
    }

    /**
     * 自定义请求标识(http log中使用)
     *
     * @return
     */
    private static String getHttpRequestTag() {
        // DateUtil's output for the "sss" pattern gets one digit from 0 to 9 appended, so two
        // callbacks created close together usually get different tags.
        return DateUtil.getStringDate("sss") + new Random().nextInt(10);
    }

    /**
     * 接口请求成功回调
     *
     * @param t
     */
    public abstract void onSuccess(T t, int totalRecord, int pageCount);

    /**
     * 接口请求失败回调
     *
     * @param errorCode
     * @param errorMsg
     */
    public abstract void onFailure(String errorCode, String errorMsg);

    // Token失效时跳转登录页面的处理句柄
    private Handler tokenTimeoutHandler = new Handler();
}
