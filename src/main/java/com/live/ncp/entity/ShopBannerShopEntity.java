/*
 * Pairs an alert string with a banner list. The getter returns the stored list reference itself,
 * so changes made through it show up in this object.
 */
package com.live.ncp.entity;

import java.util.List;

public class ShopBannerShopEntity {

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
