/*
 * Realm-stored chat contact: avatar, display name, member id and chat account.
 */
package com.live.ncp.entity.realm;

import io.realm.RealmObject;

public class RealmEaseUser extends RealmObject {

    public String avatar;//头像
    public String name;//用户名
    public String memberId;//用户id
    public String hxAccount;//环信账号

    public RealmEaseUser() {
    }
}
