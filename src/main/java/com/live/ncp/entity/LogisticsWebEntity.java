/*
 * Holds one logistics record with its id, name, pinyin name, create time and delete flag.
 */
package com.live.ncp.entity;

public class LogisticsWebEntity {
    public int logistics_id;
    public String create_time;
    public String is_delete;
    public String logistics_pinyin;
    public String logistics_name;
}
