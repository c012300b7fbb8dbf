/*
 * A plain holder for one comment, with a getter and setter for each field and no other logic.
 * Replies use the same type, so comments can nest to any depth through commentEntities, which
 * stays null until it is set.
 */
package com.live.ncp.entity;

import java.util.List;

/**
 * A comment on a business post, with its replies in commentEntities. createTime is in milliseconds.
 */
public class CommentEntity {

    private int id;
    private String memberId;
    private String nickName;
    private String head;
    private String company_id;
    private String content;
    /**
     * A long, because millisecond timestamps are far beyond the int range.
     */
    private long createTime;
    /**
     * Each reply is a full CommentEntity and may hold its own replies; readers walking the tree
     * must handle a null list at each level.
     */
    private List<CommentEntity> commentEntities;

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

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<CommentEntity> getCommentEntities() {
        return commentEntities;
    }

    public void setCommentEntities(List<CommentEntity> commentEntities) {
        this.commentEntities = commentEntities;
    }
}
