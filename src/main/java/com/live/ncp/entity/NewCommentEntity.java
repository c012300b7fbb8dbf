/*
 * Holds one comment on a news item: an int id, the author's member fields, the text and time as
 * Strings, and the replies as a list of NewChildCommentEntity. Accessors store and return values
 * unchanged.
 */
package com.live.ncp.entity;

import java.util.List;

/**
 * A comment on a news item, with its replies in commentEntities.
 */
public class NewCommentEntity {

    /**
     * id is an int while memberId is a String; an id that was never set reads as 0.
     */
    private int id;
    private String memberId;
    private String memberName;
    private String memberHead;
    private String content;
    private String createTime;
    /**
     * Replies sit in one flat list here. The reply type holds no list of its own, so nesting stops
     * at this level, and this field is null until it is set.
     */
    private List<NewChildCommentEntity> commentEntities;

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

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberHead() {
        return memberHead;
    }

    public void setMemberHead(String memberHead) {
        this.memberHead = memberHead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<NewChildCommentEntity> getCommentEntities() {
        return commentEntities;
    }

    public void setCommentEntities(List<NewChildCommentEntity> commentEntities) {
        this.commentEntities = commentEntities;
    }
}
