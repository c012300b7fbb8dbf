package com.live.ncp.entity;

/**
 * A placeholder row of the refund screen's goods list; it holds nothing yet.
 */
public class OrderInfoEntity {
}
