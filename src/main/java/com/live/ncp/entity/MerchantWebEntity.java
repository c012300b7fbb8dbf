package com.live.ncp.entity;

/**
 * The member's own shop, as returned by the merchant detail call. Same keys as the merchant of
 * an order.
 */
public class MerchantWebEntity extends OrderEntity.MerchantsBeanBean {
}
