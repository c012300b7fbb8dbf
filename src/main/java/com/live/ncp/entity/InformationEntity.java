/*
 * Carries the full detail of one news item: its text, its author's member fields, its collection
 * state and a list of comments. Every field is a String except tstComment, and each getter and
 * setter returns or stores the value unchanged. No field is set at construction, so all of them
 * start null.
 */
package com.live.ncp.entity;

import java.util.List;

/**
 * The detail of one news item, with its comments in tstComment.
 */
public class InformationEntity {

    private String id;
    private String title;
    private String desc;
    private String content;
    private String url;
    private String img;
    private String className;
    private String memberId;
    private String nickName;
    private String headPath;
    /**
     * seeNum is text, not a number, so callers must parse it before doing any arithmetic.
     */
    private String seeNum;
    private String createTime;
    /**
     * isCollection and collectionId are both text, and the bean does not tie one to the other, so
     * a reader must check each for null on its own.
     */
    private String isCollection;
    private String collectionId;
    /**
     * Each NewCommentEntity in this list may carry its own list of replies, so comments here nest
     * two levels deep.
     */
    private List<NewCommentEntity> tstComment;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getSeeNum() {
        return seeNum;
    }

    public void setSeeNum(String seeNum) {
        this.seeNum = seeNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public List<NewCommentEntity> getTstComment() {
        return tstComment;
    }

    /**
     * Keeps the given list reference itself; edits made to that list after this call also change
     * what getTstComment returns.
     */
    public void setTstComment(List<NewCommentEntity> tstComment) {
        this.tstComment = tstComment;
    }
}
