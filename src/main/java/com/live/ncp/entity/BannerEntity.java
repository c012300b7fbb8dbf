package com.live.ncp.entity;

import java.io.Serializable;

/**
 * What BannerWebActivity shows: type "common" shows content (or url under the portal host),
 * any other type loads url as it is.
 */
public class BannerEntity implements Serializable {

    public String type;
    public String title;
    public String htmlUrl;
    public String url;
    public String content;
    public String desc;

    public BannerEntity(String type, String title, String htmlUrl, String url, String content,
                        String desc) {
        this.type = type;
        this.title = title;
        this.htmlUrl = htmlUrl;
        this.url = url;
        this.content = content;
        this.desc = desc;
    }
}
