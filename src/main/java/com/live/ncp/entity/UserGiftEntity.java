/*
 * Holds gift data. fastjson fills imgUrl from the img key, and price is a boxed Double, so
 * unboxing it when null throws NullPointerException.
 */
package com.live.ncp.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserGiftEntity implements Serializable {
    public int giftCount = 0;


    public int id;

    public String name;

    public int image;
    @JSONField(name = "img")
    public String imgUrl;

    public Double price;

    public int liveId;


    public boolean isSelected;

    public double giftTotalCount;


    public int isDelete;
}
