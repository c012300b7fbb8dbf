package com.live.ncp.entity;

/**
 * One picture of a business post.
 */
public class ImgEntity {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
