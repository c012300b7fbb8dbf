package com.live.ncp.entity;

/**
 * One row of the notification list. type 1 is the system channel, 2 the public channel.
 */
public class MessageEntity {

    private int type;
    private String title;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
