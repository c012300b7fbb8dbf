/*
 * Holds three int counters and a list of DynamicInfoEntity moments, each mapped by @JSONField to
 * its key. A counter that is never set reads as 0.
 */
package com.live.ncp.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class DynamicEntity {
    @JSONField(name = "guankanwototal")
    private int guankanwototal;
    @JSONField(name = "guanzhuwototal")
    private int guanzhuwototal;
    @JSONField(name = "woguanzhutotal")
    private int woguanzhutotal;

    public int getGuankanwototal() {
        return guankanwototal;
    }

    public void setGuankanwototal(int guankanwototal) {
        this.guankanwototal = guankanwototal;
    }

    public int getGuanzhuwototal() {
        return guanzhuwototal;
    }

    public void setGuanzhuwototal(int guanzhuwototal) {
        this.guanzhuwototal = guanzhuwototal;
    }

    public int getWoguanzhutotal() {
        return woguanzhutotal;
    }

    public void setWoguanzhutotal(int woguanzhutotal) {
        this.woguanzhutotal = woguanzhutotal;
    }

    /**
     * The key is moments, but the field and its accessors are named entities, so code and JSON use
     * different names for the same list.
     */
    @JSONField(name = "moments")
    private List<DynamicInfoEntity> entities;

    public List<DynamicInfoEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<DynamicInfoEntity> entities) {
        this.entities = entities;
    }
}
