package com.live.ncp.controls.eventbus.model;

/**
 * Posted after a recharge from the live room; success tells whether it was paid.
 */
public class RechargeResultEvent {
    public boolean success;

    public RechargeResultEvent(boolean success) {
        this.success = success;
    }
}
