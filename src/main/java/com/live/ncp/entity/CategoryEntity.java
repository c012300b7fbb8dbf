package com.live.ncp.entity;

/**
 * Kept for HomeFragment's unused category list; it holds nothing.
 */
public class CategoryEntity {
}
