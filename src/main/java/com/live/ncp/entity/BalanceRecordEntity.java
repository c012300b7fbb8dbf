package com.live.ncp.entity;

/**
 * One cash withdrawal request and its state.
 */
public class BalanceRecordEntity {

    public String apply_state_show;
    public String cash_price;
    public String create_time;
}
