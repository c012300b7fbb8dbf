/*
 * A holder for one goods category, with a getter and setter per field. Although the fields are
 * named goods_*, they describe the category: goods_uuid is the key used in goods list queries, and
 * goods_id is a separate numeric id.
 */
package com.live.ncp.entity;

/**
 * A goods category; goods_uuid identifies it in the goods list queries.
 */
public class GoodsCategoryWebEntity {

    private int goods_id;
    /**
     * This string, not goods_id, is the key passed to goods list queries.
     */
    private String goods_uuid;
    private String goods_name;
    private String goods_img;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_uuid() {
        return goods_uuid;
    }

    public void setGoods_uuid(String goods_uuid) {
        this.goods_uuid = goods_uuid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }
}
