/*
 * Holds basic member fields with no logic; member_id reads 0 until set.
 */
package com.live.ncp.entity;

public class UserInfoBaseEntity {

    public int member_id;
    public String phone;
    public String hx_account;
    public String head_path;
    public String nick_name;

}
