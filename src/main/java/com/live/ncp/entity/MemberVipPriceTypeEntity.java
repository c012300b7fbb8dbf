/*
 * Describes one VIP price option bound through fastjson, which maps snake_case JSON keys to
 * camelCase fields, and converts its vip_type text into the numeric member type constants.
 */
package com.live.ncp.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * vip价格集合实体
 */
public class MemberVipPriceTypeEntity implements Serializable {

    public static final String VIP_PRICE_TYPE_COMMON = "vip_common";
    public static final String VIP_PRICE_TYPE_DIAMOND = "vip_diamond";
    public static final String VIP_PRICE_TYPE_AGENT = "vip_agent";
    public static final int MEMBER_TYPE_VIP = 0;
    public static final int MEMBER_TYPE_DIAMOND = 1;
    public static final int MEMBER_TYPE_REGIONAL_AGENT = 2;

    /**
     * vip_price_id : 1
     * term : 1
     * price : 99
     * vip_type : vip_common
     * standby : 1
     */
    @JSONField(name = "vip_price_id")
    public int vipPriceId;
    @JSONField(name = "term")
    public int term;
    /**
     * A boxed Double that is null until set, so unboxing it to a double throws
     * NullPointerException.
     */
    @JSONField(name = "price")
    public Double price;
    @JSONField(name = "vip_type")
    public String vipType;
    @JSONField(name = "standby")
    public String standBy;

    /**
     * Has no JSONField mapping and starts as false.
     */
    public boolean isSelected = false;

    /**
     * Matches vipType exactly and case-sensitively, calling equals on the constant so that a null
     * vipType returns -1 without throwing. For example, "vip_diamond" gives 1 and "VIP_COMMON"
     * gives -1.
     */
    public int getVipTypeId(){
        if (VIP_PRICE_TYPE_COMMON.equals(vipType)){
            return MEMBER_TYPE_VIP;
        } else if (VIP_PRICE_TYPE_DIAMOND.equals(vipType)){
            return MEMBER_TYPE_DIAMOND;
        } else if (VIP_PRICE_TYPE_AGENT.equals(vipType)){
            return MEMBER_TYPE_REGIONAL_AGENT;
        }
        return -1;
    }
}
