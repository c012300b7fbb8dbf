/*
 * Describes one merchant with an int id and five String fields, named with underscores and reached
 * through matching getters and setters. Because it implements Serializable, an instance can be
 * written with Java serialization, for example as an Android Intent extra.
 */
package com.live.ncp.entity;

import java.io.Serializable;

/**
 * The merchant of a goods.
 */
public class MerchantEntity implements Serializable {

    /**
     * merchants_id is an int while member_id is a String, so comparing the two ids needs a
     * conversion.
     */
    private int merchants_id;
    private String merchants_name;
    private String merchants_img;
    private String merchants_star1;
    private String qrcode_img;
    /**
     * Every field must keep a serializable type; adding a field of a non-serializable type would
     * make writing an instance fail.
     */
    private String member_id;

    public int getMerchants_id() {
        return merchants_id;
    }

    public void setMerchants_id(int merchants_id) {
        this.merchants_id = merchants_id;
    }

    public String getMerchants_name() {
        return merchants_name;
    }

    public void setMerchants_name(String merchants_name) {
        this.merchants_name = merchants_name;
    }

    public String getMerchants_img() {
        return merchants_img;
    }

    public void setMerchants_img(String merchants_img) {
        this.merchants_img = merchants_img;
    }

    public String getMerchants_star1() {
        return merchants_star1;
    }

    public void setMerchants_star1(String merchants_star1) {
        this.merchants_star1 = merchants_star1;
    }

    public String getQrcode_img() {
        return qrcode_img;
    }

    public void setQrcode_img(String qrcode_img) {
        this.qrcode_img = qrcode_img;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }
}
