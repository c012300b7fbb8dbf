/*
 * Pairs a category's int id and name with the list of its banners. Each BannerWebEntity exposes
 * its six String values as public fields, with no accessors.
 */
package com.live.ncp.entity;

import java.util.List;

/**
 * A news category and its banners.
 */
public class InformationCategoryEntity {

    /**
     * classId is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int classId;
    private String className;
    private List<BannerWebEntity> banners;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<BannerWebEntity> getBanners() {
        return banners;
    }

    /**
     * Stores the caller's list reference as given, with no copy, so later changes to that list
     * show through getBanners, and null stays null.
     */
    public void setBanners(List<BannerWebEntity> banners) {
        this.banners = banners;
    }

    /**
     * One banner of a news category.
     */
    public static class BannerWebEntity {

        public String banner_img;
        public String banner_desc;
        public String banner_type;
        public String banner_url;
        public String html_url;
        public String content;
    }
}
