/*
 * A plain bean holding one news list item: nine String fields, each read and written through a
 * getter and setter pair that does no checks or conversion. No constructor sets anything, so every
 * field stays null until its setter runs, and readers must allow for null.
 */
package com.live.ncp.entity;

/**
 * One news item in the news lists.
 */
public class Information1Entity {

    private String id;
    private String title;
    private String img;
    private String className;
    private String tag;
    /**
     * seeNum and comNUm are held as String rather than numbers, so a caller that does arithmetic
     * or sorting must parse them itself and handle null or non-numeric text.
     */
    private String seeNum;
    private String comNUm;
    private String createTime;
    /**
     * informationIsTop is also text; the bean gives its values no meaning and does not check them.
     */
    private String informationIsTop;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSeeNum() {
        return seeNum;
    }

    public void setSeeNum(String seeNum) {
        this.seeNum = seeNum;
    }

    public String getComNUm() {
        return comNUm;
    }

    public void setComNUm(String comNUm) {
        this.comNUm = comNUm;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInformationIsTop() {
        return informationIsTop;
    }

    public void setInformationIsTop(String informationIsTop) {
        this.informationIsTop = informationIsTop;
    }
}
