/*
 * Holds the platform and version data of an upgrade check in private fields. The accessors are
 * named after the snake_case fields, such as getApp_version, so JavaBeans-style introspection
 * reports property names identical to the field names. The accessors only store and return values;
 * nothing here compares versions or decides whether to upgrade.
 */
package com.live.ncp.entity;

public class UpgradeEntity {

    /**
     * app_version is a String, so ordering versions means parsing each part: as text, "1.10" sorts
     * before "1.9".
     */
    private String app_version;
    /**
     * is_check and is_up are String flags that read null until set, so compare them with the
     * constant on the left of equals to avoid a NullPointerException.
     */
    private String is_check;
    private String is_up;
    private String platform_abbreviation;
    private int platform_id;
    private String platform_mobile;
    private String platform_type;
    private String platform_url;
    private String platform_url_share;
    private String platform_weixin;
    /**
     * rate_money is a primitive double, so an unset value reads 0.0 and cannot be told apart from
     * a real zero.
     */
    private double rate_money;

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public String getIs_up() {
        return is_up;
    }

    public void setIs_up(String is_up) {
        this.is_up = is_up;
    }

    public String getPlatform_abbreviation() {
        return platform_abbreviation;
    }

    public void setPlatform_abbreviation(String platform_abbreviation) {
        this.platform_abbreviation = platform_abbreviation;
    }

    public int getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
    }

    public String getPlatform_mobile() {
        return platform_mobile;
    }

    public void setPlatform_mobile(String platform_mobile) {
        this.platform_mobile = platform_mobile;
    }

    public String getPlatform_type() {
        return platform_type;
    }

    public void setPlatform_type(String platform_type) {
        this.platform_type = platform_type;
    }

    public String getPlatform_url() {
        return platform_url;
    }

    public void setPlatform_url(String platform_url) {
        this.platform_url = platform_url;
    }

    public String getPlatform_url_share() {
        return platform_url_share;
    }

    public void setPlatform_url_share(String platform_url_share) {
        this.platform_url_share = platform_url_share;
    }

    public String getPlatform_weixin() {
        return platform_weixin;
    }

    public void setPlatform_weixin(String platform_weixin) {
        this.platform_weixin = platform_weixin;
    }

    public double getRate_money() {
        return rate_money;
    }

    public void setRate_money(double rate_money) {
        this.rate_money = rate_money;
    }
}
