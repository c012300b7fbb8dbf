/*
 * Holds one message as public mutable fields with no methods; msg_id is an int, while member_id,
 * order_id and create_time are text.
 */
package com.live.ncp.entity;

/**
 * 消息
 */

public class MessageWebEntity {

    public int msg_id;
    public String member_id;
    public String msg_type;
    public String msg_title;
    public String msg_desc;
    public String msg_img;
    public String order_id;
    public String url;
    public String create_time;
    public String is_delete;
    public String order_no;
}
