/*
 * Wraps an HTTP library to send GET, JSON, gzip-compressed JSON, form, file upload and image
 * requests, each passing its response to a caller-supplied callback. One shared instance holds a
 * Handler that replays cached responses. Most request methods return at once on an empty URL, turn
 * a null body or parameter map into an empty one, take the timeout from the callback (10 s without
 * one), add the common headers from Global and hand the call to the library with the callback.
 * Before sending, the GET, JSON, gzip and base-URL form methods queue a cache check; if the
 * callback asks for caching, it parses the saved response for that URL and gives it to onSuccess.
 */
package com.live.ncp.network;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivotia.android.lib.utils.ConfigCacheUtil;
import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.Global;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.network.callback.SavedBitmapCallback;
import com.live.ncp.network.entity.HttpResult;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpClientHelper{
    //获取图片的超时时间
    private static final long GET_SERVER_IMAGE_MAX_TIME = 20 * 1000;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the instance, so cached
     * results are delivered on that thread; building it on a thread without a Looper throws.
     */
    private Handler cacheDataHandler = new Handler();
    
    private static HttpClientHelper _instance = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares one cache Handler.
     */
    public static HttpClientHelper getInstance(){
        if (_instance == null) {
            _instance = new HttpClientHelper();
        }
        return _instance;
    }

    /**
     * 从服务器获取JSON， Get请求
     * 
     */
    public <T> void getJSONFromHttpServer(String url,
            Map<String, String> requestParams, HttpResultCallback<T> callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only queues the cache replay; the network request below is sent right away, without
        // waiting for that Runnable to run.
        checkAndSendCache(url, callback);
        if (requestParams == null) {
            requestParams = new HashMap<String, String>();
        }
        // Used for both the connect and read timeouts; 10000 ms applies only when there is no
        // callback.
        long timeOut = 10000;
        if (callback != null) {
            timeOut = callback.getConnectionTimeout();
        }
        GetBuilder getBuilder = OkHttpUtils.get(Global.getRequestHttpHeaders());
        RequestCall call = getBuilder.url(url).params(requestParams).build();
        call.connTimeOut(timeOut).readTimeOut(timeOut).execute(callback);
    }

    /**
     * The cache is looked up by the exact URL string, so the same endpoint with different
     * parameters reads the same entry. The lookup runs later, on the Handler's thread, and does
     * nothing unless the callback is non-null and needSaveCache() is true.
     */
    private <T> void checkAndSendCache(final String url, 
            final HttpResultCallback<T> callback){
        cacheDataHandler.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (callback != null && callback.needSaveCache()) {
                    String cache = null;
                    try {
                        cache = ConfigCacheUtil.getUrlCache(
                                ClientApplication.getInstance(), url,
                                ConfigCacheUtil.ConfigCacheModel.
                                CONFIG_CACHE_MODEL_FOREVER);
                    } catch (Exception e) {}
                    // A cached response counts only if its status is "ok" (any case) and its data
                    // is present. A data value of "1" is skipped, and no callback is made for it.
                    if (StringUtils.isNotEmpty(cache)) {
                        HttpResult<T> result = JSON.parseObject(cache, callback.getTypeReference());
                        if("ok".equalsIgnoreCase(result.status) && result.data != null){
                            String dataContent = result.data.toString();
                            //这个用于处理特殊情况, 返回的data为1
                            if(!dataContent.equals("1")){
                                // Data whose text starts with '{' is parsed as one object of
                                // getMyClass(). Anything else, for example "[{...},{...}]", goes
                                // to the list branch and is parsed with getMyListClass(). In both
                                // branches String is used if the class lookup throws.
                                if(dataContent.indexOf('{') == 0){
                                    Class myClazz;
                                    try {
                                        myClazz = callback.getMyClass();
                                    } catch (Exception e) {
                                        myClazz = String.class;
                                    }
                                    T dataResult = (T) JSON.parseObject(dataContent, myClazz);
                                    callback.onSuccess(dataResult, result.totalRecord, result.pageCount);
                                }else{
                                    Class myClazz;
                                    try {
                                        myClazz = callback.getMyListClass();
                                    } catch (Exception e) {
                                        myClazz = String.class;
                                    }
                                    try {
                                        // The parsed List is passed to onSuccess cast to T. If
                                        // parseArray fails, the exception is caught and the cached
                                        // data is not delivered.
                                        List<T> dataResult = (List<T>) JSON.parseArray(dataContent, myClazz);
                                        callback.onSuccess((T) dataResult, result.totalRecord, result.pageCount);
                                    }catch (Exception e) {}
                                }
                            }
                        }
                    }
                }
            }
        });
    }
    
    /**
     * 提交JSON数据到服务器上
     * 
     */
    public <T> void postJSON2HttpServer(String url,
            JSONObject requestJSONObject, HttpResultCallback<T> callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        checkAndSendCache(url, callback);
        if (requestJSONObject == null) {
            requestJSONObject = new JSONObject();
        }
        long timeOut = 10000;
        if (callback != null) {
            timeOut = callback.getConnectionTimeout();
        }
        PostStringBuilder builder = OkHttpUtils.postString(Global.getRequestHttpHeaders());
        // The JSON object is sent as a string body with the Global.JSON media type; a null object
        // becomes "{}".
        RequestCall call = builder.url(url)
                .content(requestJSONObject.toString()).mediaType(Global.JSON)
                .build();
        call.connTimeOut(timeOut).readTimeOut(timeOut).execute(callback);
    }


    /**
     * 提交gzip压缩后的JSON数据到服务器上
     */
    public <T> void postGZIPJSON2HttpServer(String url, JSONObject requestJSONObject,
            HttpResultCallback<T> callback){
        if(TextUtils.isEmpty(url)){
            return;
        }
        checkAndSendCache(url, callback);
        if(requestJSONObject == null){
            requestJSONObject = new JSONObject();
        }
        try{
            // The JSON text is encoded as UTF-8 and gzip-compressed in memory. The gzip stream
            // must be closed before toByteArray(), because closing writes the last compressed
            // block and trailer.
            byte[] requestContent = requestJSONObject.toString().getBytes("UTF-8");
            Logger.i("原始大小是:" + requestContent.length);
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
            OutputStream stream = new GZIPOutputStream(arrayOutputStream);
            stream.write(requestContent);
            stream.close();
            Logger.i("压缩后大小是:" + arrayOutputStream.toByteArray().length);
            // The compressed bytes are still labelled with the Global.JSON media type. The request
            // is built directly on OkHttp's Request.Builder with the common headers, so none of
            // the callback's timeouts are set here.
            RequestBody body = RequestBody.create(Global.JSON, arrayOutputStream.toByteArray());
            Request request = new Request.Builder().url(url).post(body).
                    headers(Headers.of(Global.getRequestHttpHeaders())).build();
            OkHttpUtils.getInstance().execute(request, callback);
        }catch (Exception e){}
    }
    
    
    /**
     * 提交Array数据到服务器上
     */
    public <T> void postJSONArray2HttpServer(String url,
            JSONArray requestJSONArray, HttpResultCallback<T> callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        checkAndSendCache(url, callback);
        if (requestJSONArray == null) {
            requestJSONArray = new JSONArray();
        }
        long timeOut = 10000;
        if (callback != null) {
            timeOut = callback.getConnectionTimeout();
        }
        PostStringBuilder builder = OkHttpUtils.postString(Global.getRequestHttpHeaders())
                .url(url).content(requestJSONArray.toString());
        // needGzipCompressed() only decides the media type here: true leaves it unset, and false
        // uses Global.JSON. The body is the plain array text either way.
        if(callback != null && callback.needGzipCompressed()){
            builder.mediaType(null);
        }else{
            builder.mediaType(Global.JSON);
        }
        builder.build().connTimeOut(timeOut).readTimeOut(timeOut).execute(callback);
    }

    /**
     * 从服务器获取图片
     */
    public void getImageFromServer(String url, SavedBitmapCallback callback) {
        // Sends a bare GET without the common headers, then passes the response to the bitmap
        // callback.
        OkHttpUtils.get().url(url).build().connTimeOut(GET_SERVER_IMAGE_MAX_TIME).readTimeOut
                (GET_SERVER_IMAGE_MAX_TIME).writeTimeOut(GET_SERVER_IMAGE_MAX_TIME).execute
                (callback);
    }

    /**
     * 上传文件到服务器
     * 
     */
    public <T> void uploadImageToServer(String url,
            Map<String, String> params, List<File> files,
            HttpResultCallback<T> callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (params == null) {
            params = new HashMap<String, String>();
        }
        long timeOut = 10000;
        if (callback != null) {
            timeOut = callback.getConnectionTimeout();
        }
        PostFormBuilder builder = OkHttpUtils.post(Global.getRequestHttpHeaders()).url(url).params(params);
        // Each file gets its own form field named by its position in the list, "upload_0",
        // "upload_1" and so on, and keeps its own file name. A null or empty list sends only the
        // parameters.
        if (files != null && files.size() > 0) {
            for (int i = 0, len = files.size(); i < len; i++) {
                File file = files.get(i);
                builder.addFile("upload_" + i, file.getName(), file);
            }
        }
        builder.build().connTimeOut(timeOut).readTimeOut(timeOut).execute(callback);
    }

    public <T> void postFromInfoToServer(String url, Map<String, String> params,
                                         HttpResultCallback<T> callback) {
        // Forwards with isTestServer set to true.
        postFromInfoToServer(url, params, true, callback);
    }
    public <T> void postFromInfoToServer(String url,
            Map<String, String> requestFormInfo, boolean isTestServer,
            HttpResultCallback<T> callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The relative url is appended to the base (the setting ncp.server, by default the fixed
        // server), e.g. "user/login" gives ".../Shop_nongye_new/user/login". The full url is also
        // the cache key.
        String newUrl = System.getProperty("ncp.server", "https://www.shop-server.example/Shop_nongye_new/");
        newUrl = newUrl + url;
        // The cache check uses the full URL, so replayed responses match entries saved under the
        // prefixed address.
        checkAndSendCache(newUrl, callback);
        if (requestFormInfo == null) {
            requestFormInfo = new HashMap<String, String>();
        }
        long timeOut = 10000;
        if (callback != null) {
            timeOut = callback.getConnectionTimeout();
        }
        OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(new LogInterceptor());
        if (callback != null) {
            // The form map is given to the callback before the request is built. The callback
            // therefore holds the same map object that is sent, which may be the empty map made
            // above.
            callback.setParams(requestFormInfo);
        }
        PostFormBuilder builder = OkHttpUtils.post(Global.getRequestHttpHeaders()).url(newUrl).params(requestFormInfo);
        builder.build().connTimeOut(timeOut).readTimeOut(timeOut).execute(callback);
    }

    /**
     * Unlike postFromInfoToServer, this uses the URL exactly as given, with no base prefix. It
     * queues no cache check and does not give the parameters to the callback.
     */
    public <T> void postFromInfoToServer2(String url,
                                         Map<String, String> requestFormInfo, HttpResultCallback<T> callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (requestFormInfo == null) {
            requestFormInfo = new HashMap<String, String>();
        }
        long timeOut = 10000;
        if (callback != null) {
            timeOut = callback.getConnectionTimeout();
        }
        PostFormBuilder builder = OkHttpUtils.post(Global.getRequestHttpHeaders()).url(url).params(requestFormInfo);
        builder.build().connTimeOut(timeOut).readTimeOut(timeOut).execute(callback);
    }
}
