/*
 * Holds one supply or demand release: text fields for the title, quantity, price, place and
 * details, plus a list of picture strings. Each field is paired with a getter and setter that do
 * no parsing or checks, so a blank or malformed number passes through untouched and the caller
 * must validate it.
 */
package com.live.ncp.entity;

import java.util.List;

/**
 * A supply or demand release as the publish screen sends it; every value is text.
 */
public class ReleaseEntity {

    private String id;
    private String type;
    private String title;
    private String parentId;
    /**
     * number and price are text, so both "12.5" and "" are accepted here; any numeric check or
     * conversion happens outside this class.
     */
    private String number;
    /**
     * Each attribute comes as an id and name pair. The bean does not keep the two consistent, so
     * setting one without the other leaves them mismatched.
     */
    private String numberAttributeId;
    private String numberAttributeName;
    private String price;
    private String priceAttributeId;
    private String priceAttributeName;
    /**
     * province, city and country are three independent strings; nothing here checks that they
     * belong together.
     */
    private String province;
    private String city;
    private String country;
    /**
     * transportStartCountry and transportEndCountry are set separately, so either may be null
     * while the other is filled.
     */
    private String transportStartCountry;
    private String transportEndCountry;
    private String details;
    /**
     * publishImg keeps the list reference given to setPublishImg, with no copy, so adding to the
     * caller's list later also changes this release; it is null until set.
     */
    private List<String> publishImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumberAttributeId() {
        return numberAttributeId;
    }

    public void setNumberAttributeId(String numberAttributeId) {
        this.numberAttributeId = numberAttributeId;
    }

    public String getNumberAttributeName() {
        return numberAttributeName;
    }

    public void setNumberAttributeName(String numberAttributeName) {
        this.numberAttributeName = numberAttributeName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceAttributeId() {
        return priceAttributeId;
    }

    public void setPriceAttributeId(String priceAttributeId) {
        this.priceAttributeId = priceAttributeId;
    }

    public String getPriceAttributeName() {
        return priceAttributeName;
    }

    public void setPriceAttributeName(String priceAttributeName) {
        this.priceAttributeName = priceAttributeName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTransportStartCountry() {
        return transportStartCountry;
    }

    public void setTransportStartCountry(String transportStartCountry) {
        this.transportStartCountry = transportStartCountry;
    }

    public String getTransportEndCountry() {
        return transportEndCountry;
    }

    public void setTransportEndCountry(String transportEndCountry) {
        this.transportEndCountry = transportEndCountry;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public List<String> getPublishImg() {
        return publishImg;
    }

    public void setPublishImg(List<String> publishImg) {
        this.publishImg = publishImg;
    }
}
