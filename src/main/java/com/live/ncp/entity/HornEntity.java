package com.live.ncp.entity;

/**
 * One line of the scrolling notice.
 */
public class HornEntity {

    private String context;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
