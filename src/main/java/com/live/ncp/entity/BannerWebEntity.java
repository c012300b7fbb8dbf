package com.live.ncp.entity;

/**
 * One banner of the home, mall or business page.
 */
public class BannerWebEntity {

    public String banner_img;
    public String banner_title;
    public String banner_type;
    public String banner_url;
    public String content;
}
