package com.live.ncp.network.callback;

import java.util.List;

/**
 * 网络请求异步结果通知
 *
 */
public abstract class AbsHttpResultHandler<T> {

    /**
     * 接口请求成功回调
     *
     * @param result
     */
    public abstract void onSuccess(T result);

    /**
     * 列表请求回调
     *
     * @param list
     * @param totalRecord
     * @param pageCount
     */
    public void onSuccess(List<T> list, int totalRecord, int pageCount) {
    }

    /**
     * 接口请求失败回调
     *
     * @param errorCode
     * @param errorMsg
     */
    public abstract void onFailure(String errorCode, String errorMsg);

}
