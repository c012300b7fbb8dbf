/*
 * Holds order totals per status and their unread counts as public ints, each 0 until set; nothing
 * here derives all_count from the other counts.
 */
package com.live.ncp.entity;

/**
 * 订单数量 webEntity
 */

public class OrderCountWebEntity {
    /**
     * assessment_unread_count : 0
     * cancel_unread_count : 0
     * wait_pay_count : 6
     * all_count : 41
     * wait_receive_count : 15
     * wait_assessment_count : 5
     * end_count : 14
     * cancel_count : 5
     * wait_assessment_unread_count : 0
     * wait_add_assessment_count : 0
     * wait_send_count : 0
     */
    public int assessment_unread_count;
    public int cancel_unread_count;
    public int wait_pay_count;
    public int all_count;
    public int wait_receive_count;
    public int wait_assessment_count;
    public int end_count;
    public int cancel_count;
    /**
     * Separate from assessment_unread_count; the two are never combined here.
     */
    public int wait_assessment_unread_count;
    public int wait_add_assessment_count;
    public int wait_send_count;
}
