/*
 * Holds one reply's author name and text as two Strings with plain accessors; a NewCommentEntity
 * keeps a list of these.
 */
package com.live.ncp.entity;

/**
 * A reply to a news comment.
 */
public class NewChildCommentEntity {

    private String memberName;
    private String content;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
