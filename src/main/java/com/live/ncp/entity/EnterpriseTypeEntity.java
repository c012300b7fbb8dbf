/*
 * Holds one enterprise type as public fields that @JSONField names for snake_case keys; sort has
 * no annotation and keeps its own name.
 */
package com.live.ncp.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class EnterpriseTypeEntity implements Serializable {

    @JSONField(name = "type_id")
    public int typeId;
    @JSONField(name = "create_time")
    public String createTime;
    @JSONField(name = "is_delete")
    public int isDelete;
    @JSONField(name = "enterprise_name")
    public String enterpriseName;
    public String sort;
}
