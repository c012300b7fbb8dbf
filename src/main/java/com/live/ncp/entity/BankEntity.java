package com.live.ncp.entity;

import java.io.Serializable;

/**
 * A bank card of the member. Returned to the caller as a Serializable extra.
 */
public class BankEntity implements Serializable {

    public int id;
    public String bankcard;
}
