/*
 * Maps the server's JSON reply envelope. Either status "ok" or resultscode "1" marks success, the
 * error field carries the message, and total and page default to 0 when the reply leaves them out.
 */
package com.live.ncp.network.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 统一接口返回数据格式
 *
 */
public class HttpResult<T> implements Serializable {

    public static final String HTTP_RESULT_OK_TAG = "ok";
    public static final String HTTP_RESULT_OK_TAG_NEW = "1";
    public static final String HTTP_RESULT_PENDING_TAG = "pending";
    /**
     * Compared against the error field, not the status, to detect an invalid login token.
     */
    public static final String HTTP_RESULT_TOKEN_FAILED = "token failed";

    @JSONField(name = "status")
    public String status;

    @JSONField(name = "error")
    public String errorMsg;

    @JSONField(name = "resultscode")
    public String resultCode;

    @JSONField(name = "data")
    public T data;

    //总共的条数
    @JSONField(name = "total")
    public Integer totalRecord = new Integer(0);

    //总共的页数
    @JSONField(name = "page")
    public Integer pageCount = new Integer(0);

}
