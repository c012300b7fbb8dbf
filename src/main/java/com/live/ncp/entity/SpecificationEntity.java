package com.live.ncp.entity;

/**
 * A placeholder row of the goods specification list; it holds nothing yet.
 */
public class SpecificationEntity {
}
