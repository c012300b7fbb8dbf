package com.live.ncp.entity;

/**
 * One change of the member's balance. direction 0 is money in, any other value money out.
 */
public class BalanceHistoryEntity {

    public String description;
    public String change_amount;
    public int direction;
    public String exchange_time;
}
