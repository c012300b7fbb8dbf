/*
 * Holds one goods listing and its merchant as private fields, tied by @JSONField to snake_case
 * keys and reached through getters and setters. Prices, stock and monthly sales are strings, and
 * the seller sits in a nested MerchantEntity. The class is Serializable, and a non-null
 * merchantsBean goes along with it.
 */
package com.live.ncp.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GoodsEntity implements Serializable {

    @JSONField(name = "goods_desc")
    private String goodsDesc;
    @JSONField(name = "goods_name")
    private String goodsName;
    /**
     * goodsId is an int, so it stays 0 when no goods_id is ever set.
     */
    @JSONField(name = "goods_id")
    private int goodsId;
    @JSONField(name = "goods_img")
    private String goodsImg;
    /**
     * The three prices are text, e.g. "12.50", and must be parsed before comparing or adding.
     * String comparison puts "9.00" after "12.50".
     */
    @JSONField(name = "goods_now_price")
    private String goodsNowPrice;
    @JSONField(name = "goods_cost_price")
    private String goodsCostPrice;
    @JSONField(name = "goods_origin_price")
    private String goodsOriginPrice;
    @JSONField(name = "goods_address")
    private String goodsAddress;
    @JSONField(name = "goods_state_show")
    private String goodsStateShow;
    /**
     * Stock and monthly sales are also strings and need parsing before any count arithmetic.
     */
    @JSONField(name = "goods_stock")
    private String goodsStock;
    @JSONField(name = "month_sales")
    private String monthSales;

    /**
     * Java serialization of a GoodsEntity with a non-null merchantsBean succeeds only if
     * MerchantEntity is itself Serializable.
     */
    @JSONField(name = "merchantsBean")
    private MerchantEntity merchantsBean;
    private String parentId;
    /**
     * goodsParameter is one String here, not a list of parameters.
     */
    private String goodsParameter;

    public String getGoodsParameter() {
        return goodsParameter;
    }

    public void setGoodsParameter(String goodsParameter) {
        this.goodsParameter = goodsParameter;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getMonthSales() {
        return monthSales;
    }

    public void setMonthSales(String monthSales) {
        this.monthSales = monthSales;
    }

    public String getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(String goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getGoodsStateShow() {
        return goodsStateShow;
    }

    public void setGoodsStateShow(String goodsStateShow) {
        this.goodsStateShow = goodsStateShow;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    /**
     * Returns the stored reference, so changes made through it show in this goods object.
     */
    public MerchantEntity getMerchantsBean() {
        return merchantsBean;
    }

    public void setMerchantsBean(MerchantEntity merchantsBean) {
        this.merchantsBean = merchantsBean;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsNowPrice() {
        return goodsNowPrice;
    }

    public void setGoodsNowPrice(String goodsNowPrice) {
        this.goodsNowPrice = goodsNowPrice;
    }

    public String getGoodsCostPrice() {
        return goodsCostPrice;
    }

    public void setGoodsCostPrice(String goodsCostPrice) {
        this.goodsCostPrice = goodsCostPrice;
    }

    public String getGoodsOriginPrice() {
        return goodsOriginPrice;
    }

    public void setGoodsOriginPrice(String goodsOriginPrice) {
        this.goodsOriginPrice = goodsOriginPrice;
    }

    public String getGoodsAddress() {
        return goodsAddress;
    }

    public void setGoodsAddress(String goodsAddress) {
        this.goodsAddress = goodsAddress;
    }


}
