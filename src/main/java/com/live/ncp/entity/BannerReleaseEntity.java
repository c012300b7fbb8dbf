package com.live.ncp.entity;

/**
 * A banner of a release category; it carries the same keys as a news category banner.
 */
public class BannerReleaseEntity extends InformationCategoryEntity.BannerWebEntity {
}
