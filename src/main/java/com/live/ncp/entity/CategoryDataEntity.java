package com.live.ncp.entity;

/**
 * One cell of a category grid, built from a server category. The icon is a local mipmap chosen
 * by the category name; imgUrl, when set, is the server's picture and is shown instead.
 */
public class CategoryDataEntity {

    private String uuid;
    private int id;
    private String text;
    private String imgUrl;
    private int imgResId;

    public CategoryDataEntity(String uuid, int id, String text) {
        this.uuid = uuid;
        this.id = id;
        this.text = text;
    }

    public CategoryDataEntity(String uuid, int id, String text, String imgUrl) {
        this(uuid, id, text);
        this.imgUrl = imgUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }
}
