/*
 * Holds one short-video record in private fields, each reached only through a getter and setter
 * pair that stores or returns the value unchanged, with no checks or derived values. Counters and
 * ids are ints that read 0 until set, and text, coordinates and times are Strings that read null
 * until set. The class is Serializable without a declared serialVersionUID, so changing its fields
 * changes the computed identifier and copies serialized earlier no longer load.
 */
package com.live.ncp.entity;

import java.io.Serializable;

public class SmallVedios implements Serializable {

    private int id;
    private int uid;
    private String vedioName;
    private String goodsid;
    /**
     * pageView, thumbUp and commentCount are stored exactly as given, and nothing here increments
     * them. A caller that counts a new view or like must read the value, change it and set it
     * back.
     */
    private int pageView;
    private int thumbUp;
    private int commentCount;
    /**
     * isdel is an int, isCollect is a String and thumbupVedio is a boolean, so each flag needs a
     * test of its own type: a numeric comparison, equals on a String, or the boolean used
     * directly.
     */
    private int isdel;
    private String type;
    /**
     * lng and lat are Strings, so distance math must parse them first, e.g.
     * Double.parseDouble(getLat()). That call throws when the value is null or not numeric.
     */
    private String lng;
    private String lat;
    private String createtime;
    private String updatetime;
    private String content;
    /**
     * distance is kept as the text it was given; this class never computes it from lng and lat.
     */
    private String distance;
    private boolean thumbupVedio;
    private String imageUrl;//视频首帧图URL
    private String username;
    private String isCollect;
    private String userImageUrl;
    private String vedioUrl;
    private String fileId;
    private String remark;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setVedioName(String vedioName) {
        this.vedioName = vedioName;
    }

    public String getVedioName() {
        return vedioName;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public int getPageView() {
        return pageView;
    }

    public void setThumbUp(int thumbUp) {
        this.thumbUp = thumbUp;
    }

    public int getThumbUp() {
        return thumbUp;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public int getIsdel() {
        return isdel;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLng() {
        return lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLat() {
        return lat;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setThumbupVedio(boolean thumbupVedio) {
        this.thumbupVedio = thumbupVedio;
    }

    public boolean getThumbupVedio() {
        return thumbupVedio;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }
}
