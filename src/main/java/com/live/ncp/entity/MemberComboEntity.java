package com.live.ncp.entity;

/**
 * A placeholder row of the membership offers list; it holds nothing yet.
 */
public class MemberComboEntity {
}
