package com.live.ncp.entity;

/**
 * A recommended member in the follow list; the server sends the same keys as for UserInfoEntity.
 */
public class UserInfoWebEntity extends UserInfoEntity {
}
