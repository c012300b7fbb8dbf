/*
 * Holds one top alert read by fastjson. The @JSONField annotations map snake_case keys such as
 * alert_content onto the camelCase fields, and the accessors only store and return values.
 */
package com.live.ncp.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class TopAlertEntity {

    /**
     * fastjson looks for the key named in each annotation in the incoming JSON, not for the field
     * name.
     */
    @JSONField(name = "alert_content")
    private String alertContent;
    @JSONField(name = "alert_id")
    private String alertId;
    @JSONField(name = "alert_name")
    private String alertName;
    @JSONField(name = "alert_position")
    private String alertPosition;
    /**
     * tel's annotation names the same key as the field itself.
     */
    @JSONField(name = "tel")
    private String tel;

    public String getAlertPosition() {
        return alertPosition;
    }

    public void setAlertPosition(String alertPosition) {
        this.alertPosition = alertPosition;
    }

    public String getAlertContent() {
        return alertContent;
    }

    public void setAlertContent(String alertContent) {
        this.alertContent = alertContent;
    }

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public String getAlertName() {
        return alertName;
    }

    public void setAlertName(String alertName) {
        this.alertName = alertName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

}
