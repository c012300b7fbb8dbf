package com.live.ncp.entity;

/**
 * The server's answer to a WeChat payment request.
 */
public class WXPayEntity {

    private WXModel.ReturnDataBean payBean;

    public WXModel.ReturnDataBean getPayBean() {
        return payBean;
    }

    public void setPayBean(WXModel.ReturnDataBean payBean) {
        this.payBean = payBean;
    }
}
