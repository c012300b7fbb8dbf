package com.live.ncp.entity;

/**
 * The few member details looked up to open the member's company page.
 */
public class SimpleMemberInfo {

    private String hx_account;

    public String getHx_account() {
        return hx_account;
    }

    public void setHx_account(String hx_account) {
        this.hx_account = hx_account;
    }
}
