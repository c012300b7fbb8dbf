/*
 * A business post held as private fields with one getter and one setter each; no method does
 * anything more. Its pictures, liking users and comments are lists of other entity types, and each
 * list stays null until it is set. Changing a field through a setter updates only this object and
 * sends nothing anywhere.
 */
package com.live.ncp.entity;

import java.util.List;

/**
 * One business post (moment). createTime is in milliseconds; guanzhu is 1 when the poster is
 * followed, praiseStatus 0 when not yet liked.
 */
public class DynamicInfoEntity {

    private int id;
    private String memberId;
    private String companyId;
    private String hxAccount;
    private String nickName;
    private String head;
    private String type;
    private String content;
    private String address;
    /**
     * A plain int count; nothing here increments it.
     */
    private int views;
    private long createTime;
    /**
     * An int flag, so readers compare it with 1 rather than testing a boolean.
     */
    private int guanzhu;
    private int praiseStatus;
    /**
     * May be null as well as empty, so readers must check for null before sizing a picture grid
     * from it.
     */
    private List<ImgEntity> imgs;
    private List<UserInfoEntity> dianzanusers;
    /**
     * Each comment may carry nested replies of its own; see CommentEntity.
     */
    private List<CommentEntity> coms;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getHxAccount() {
        return hxAccount;
    }

    public void setHxAccount(String hxAccount) {
        this.hxAccount = hxAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getGuanzhu() {
        return guanzhu;
    }

    public void setGuanzhu(int guanzhu) {
        this.guanzhu = guanzhu;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(int praiseStatus) {
        // Only this object's copy changes; the value shown for a like stays as set here until the
        // post is loaded again.
        this.praiseStatus = praiseStatus;
    }

    public List<ImgEntity> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgEntity> imgs) {
        this.imgs = imgs;
    }

    public List<UserInfoEntity> getDianzanusers() {
        return dianzanusers;
    }

    public void setDianzanusers(List<UserInfoEntity> dianzanusers) {
        this.dianzanusers = dianzanusers;
    }

    public List<CommentEntity> getComs() {
        return coms;
    }

    public void setComs(List<CommentEntity> coms) {
        this.coms = coms;
    }
}
