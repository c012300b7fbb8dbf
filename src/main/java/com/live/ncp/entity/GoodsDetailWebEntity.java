/*
 * The full detail of one goods, as a bean with one getter and one setter per field. Unlike
 * GoodWebEntity, it is not Serializable, so it cannot be passed whole as an Intent extra. It also
 * keeps stock as an int. Merchant data appears twice, as the flat merchants_id and merchants_name
 * strings and as merchantsBean, and nothing here keeps the two in step.
 */
package com.live.ncp.entity;

import java.util.List;

/**
 * The detail of one goods. content holds the description and the detail pictures, split by
 * "|".
 */
public class GoodsDetailWebEntity {

    private int goods_id;
    private String goods_name;
    private String goods_imgs;
    private String goods_now_price;
    /**
     * An int, so the stock compares directly with a chosen quantity; it is 0 when never set.
     */
    private int goods_stock;
    private String year_sales;
    /**
     * Split it on "\\|" rather than "|", since String.split treats its argument as a regex and a
     * bare "|" splits between every character.
     */
    private String content;
    private String merchants_id;
    private String merchants_name;
    private MerchantEntity merchantsBean;
    /**
     * Kept as a string; compare it with equals rather than ==.
     */
    private String is_collection;
    private String collection_id;
    /**
     * May be null when the goods has no options, so check it before building an option picker.
     */
    private List<GoodsParameterBeansBeanX> goodsParameterBeans;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_imgs() {
        return goods_imgs;
    }

    public void setGoods_imgs(String goods_imgs) {
        this.goods_imgs = goods_imgs;
    }

    public String getGoods_now_price() {
        return goods_now_price;
    }

    public void setGoods_now_price(String goods_now_price) {
        this.goods_now_price = goods_now_price;
    }

    public int getGoods_stock() {
        return goods_stock;
    }

    public void setGoods_stock(int goods_stock) {
        this.goods_stock = goods_stock;
    }

    public String getYear_sales() {
        return year_sales;
    }

    public void setYear_sales(String year_sales) {
        this.year_sales = year_sales;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMerchants_id() {
        return merchants_id;
    }

    public void setMerchants_id(String merchants_id) {
        this.merchants_id = merchants_id;
    }

    public String getMerchants_name() {
        return merchants_name;
    }

    public void setMerchants_name(String merchants_name) {
        this.merchants_name = merchants_name;
    }

    public MerchantEntity getMerchantsBean() {
        return merchantsBean;
    }

    public void setMerchantsBean(MerchantEntity merchantsBean) {
        this.merchantsBean = merchantsBean;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public List<GoodsParameterBeansBeanX> getGoodsParameterBeans() {
        return goodsParameterBeans;
    }

    public void setGoodsParameterBeans(List<GoodsParameterBeansBeanX> goodsParameterBeans) {
        this.goodsParameterBeans = goodsParameterBeans;
    }

    /**
     * parameter_price is the offset added to goods_now_price.
     */
    public static class GoodsParameterBeansBeanX {

        private int parameter_id;
        private String parameter_name;
        /**
         * A string offset added to the now price after both are parsed. For example, a now price
         * of "20" and an offset of "5" give 25, while adding the strings directly would give
         * "205".
         */
        private String parameter_price;

        public int getParameter_id() {
            return parameter_id;
        }

        public void setParameter_id(int parameter_id) {
            this.parameter_id = parameter_id;
        }

        public String getParameter_name() {
            return parameter_name;
        }

        public void setParameter_name(String parameter_name) {
            this.parameter_name = parameter_name;
        }

        public String getParameter_price() {
            return parameter_price;
        }

        public void setParameter_price(String parameter_price) {
            this.parameter_price = parameter_price;
        }
    }
}
