package com.live.ncp.entity;

/**
 * A unit the server offers for a release's number or price (attribute_type e.g. "car", "money").
 */
public class AttributeEntity {

    private int attribute_id;
    private String attribute_name;
    private String attribute_type;

    public int getAttribute_id() {
        return attribute_id;
    }

    public void setAttribute_id(int attribute_id) {
        this.attribute_id = attribute_id;
    }

    public String getAttribute_name() {
        return attribute_name;
    }

    public void setAttribute_name(String attribute_name) {
        this.attribute_name = attribute_name;
    }

    public String getAttribute_type() {
        return attribute_type;
    }

    public void setAttribute_type(String attribute_type) {
        this.attribute_type = attribute_type;
    }
}
