/*
 * A goods as listed by the server, with a getter and setter for each field. It is Serializable,
 * and so are both nested types, because Java serialization writes the whole object graph. All
 * amounts and counts except goods_id are kept as strings and must be parsed by the reader.
 */
package com.live.ncp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A goods as listed by the server. content holds the description and the detail pictures,
 * split by "|".
 */
public class GoodWebEntity implements Serializable {

    private int goods_id;
    private String goods_name;
    private String goods_imgs;
    private String goods_now_price;
    private String goods_origin_price;
    /**
     * A string here but an int in GoodsDetailWebEntity. Integer.parseInt throws on null or
     * non-numeric text, so readers must guard it.
     */
    private String goods_stock;
    private String goods_address;
    private String goods_state;
    private String is_recommend;
    private String year_sales;
    private String parent_id;
    private String parent_name;
    /**
     * String.split takes a regex in which "|" matches the empty string, so split("|") cuts the
     * text into single characters; split on "\\|" instead. For example, "Fresh apples|a.jpg|b.jpg"
     * gives the description and then two picture names.
     */
    private String content;
    /**
     * The list objects must be serializable themselves (an ArrayList is), or writing this object
     * throws NotSerializableException.
     */
    private List<GoodsImgBeansBean> goodsImgBeans;
    /**
     * May be null when the goods has no options, so check it before listing option choices.
     */
    private List<ParameterEntity> goodsParameterBeans;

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

    public String getGoods_origin_price() {
        return goods_origin_price;
    }

    public void setGoods_origin_price(String goods_origin_price) {
        this.goods_origin_price = goods_origin_price;
    }

    public String getGoods_stock() {
        return goods_stock;
    }

    public void setGoods_stock(String goods_stock) {
        this.goods_stock = goods_stock;
    }

    public String getGoods_address() {
        return goods_address;
    }

    public void setGoods_address(String goods_address) {
        this.goods_address = goods_address;
    }

    public String getGoods_state() {
        return goods_state;
    }

    public void setGoods_state(String goods_state) {
        this.goods_state = goods_state;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getYear_sales() {
        return year_sales;
    }

    public void setYear_sales(String year_sales) {
        this.year_sales = year_sales;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<GoodsImgBeansBean> getGoodsImgBeans() {
        return goodsImgBeans;
    }

    public void setGoodsImgBeans(List<GoodsImgBeansBean> goodsImgBeans) {
        this.goodsImgBeans = goodsImgBeans;
    }

    public List<ParameterEntity> getGoodsParameterBeans() {
        return goodsParameterBeans;
    }

    public void setGoodsParameterBeans(List<ParameterEntity> goodsParameterBeans) {
        this.goodsParameterBeans = goodsParameterBeans;
    }

    /**
     * One detail picture of the goods.
     */
    public static class GoodsImgBeansBean implements Serializable {

        private String goods_img;

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }
    }

    /**
     * parameter_price is the offset added to goods_now_price.
     */
    public static class ParameterEntity implements Serializable {

        public String parameter_name;
        /**
         * Both prices are strings, so parse them before adding. For example, a now price of
         * "10.00" and an offset of "2.50" give 12.50, while joining the strings would give
         * "10.002.50".
         */
        public String parameter_price;
    }
}
