/*
 * Holds an alert text and a list of BannerWebEntity banners, reached through getters and setters.
 * banners stays null until it is set.
 */
package com.live.ncp.entity;

import java.util.List;

public class HomeBannerShopEntity {

    private String alert;
    private List<BannerWebEntity> banners;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public List<BannerWebEntity> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerWebEntity> banners) {
        this.banners = banners;
    }

}
