package com.live.ncp.entity;

/**
 * A placeholder row of the gift purchase list; it holds nothing yet.
 */
public class GiftEntity {
}
