/*
 * Holds one category node as read from JSON, with each private field tied by @JSONField to a
 * snake_case key and reached through its getter and setter. Nodes nest: classBeans holds child
 * CategoryClassEntity objects of the same shape, so a whole category tree can sit in one root
 * object. Each node may also carry a list of AttributeEntity. Values that look numeric, such as
 * parent_id, sort and the timestamps, are kept as strings; only release_class_id is an int.
 */
package com.live.ncp.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CategoryClassEntity {
    //数据库id
    @JSONField(name = "release_class_id")
    private int releaseClassId;
    //标题
    @JSONField(name = "class_name")
    private String className;
    //描述
    @JSONField(name = "class_desc")
    private String classDesc;
    //状态
    @JSONField(name = "class_state")
    private String classState;
    //状态描述
    @JSONField(name = "class_state_show")
    private String classStateShow;
    //图片
    @JSONField(name = "class_img")
    private String classImg;

    /**
     * parent_id and class_parent_uuid both point at the parent node, one by id and one by uuid.
     * Both are plain strings, and nothing here checks that they agree.
     */
    @JSONField(name = "parent_id")
    private String parentId;
    @JSONField(name = "class_uuid")
    private String classUuid;
    @JSONField(name = "class_parent_uuid")
    private String classParentUuid;
    //是否删除
    @JSONField(name = "is_delete")
    private String isDelete;
    /**
     * sort is text, so a String comparison puts "10" before "9".
     */
    @JSONField(name = "sort")
    private String sort;

    @JSONField(name = "create_time")
    private String createTime;

    @JSONField(name = "update_time")
    private String updateTime;

    @JSONField(name = "classBeans")
    private String tt;

    /**
     * Child categories of this node, with the same fields. The field stays null, not empty, until
     * setClassBeans is called, so code walking the tree needs a null check at each level.
     */
    private List<CategoryClassEntity> classBeans;
    private String BannerBeans;
    /**
     * Attribute list for this node; like classBeans it stays null unless setAttributeBeans is
     * called.
     */
    @JSONField(name = "attributeBeans")
    private List<AttributeEntity> attributeBeans;

    public void setClassBeans(List<CategoryClassEntity> classBeans) {
        this.classBeans = classBeans;
    }

    public int getReleaseClassId() {
        return releaseClassId;
    }

    public void setReleaseClassId(int releaseClassId) {
        this.releaseClassId = releaseClassId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassDesc() {
        return classDesc;
    }

    public void setClassDesc(String classDesc) {
        this.classDesc = classDesc;
    }

    public String getClassState() {
        return classState;
    }

    public void setClassState(String classState) {
        this.classState = classState;
    }
    public String getClassStateShow() {
        return classStateShow;
    }

    public void setClassStateShow(String classStateShow) {
        this.classStateShow = classStateShow;
    }

    public String getClassImg() {
        return classImg;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }


    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getClassUuid() {
        return classUuid;
    }

    public void setClassUuid(String classUuid) {
        this.classUuid = classUuid;
    }

    public String getClassParentUuid() {
        return classParentUuid;
    }

    public void setClassParentUuid(String classParentUuid) {
        this.classParentUuid = classParentUuid;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<CategoryClassEntity> getClassBeans() {
        return classBeans;
    }

    public String getBannerBeans() {
        return BannerBeans;
    }

    public void setBannerBeans(String bannerBeans) {
        BannerBeans = bannerBeans;
    }

    public List<AttributeEntity> getAttributeBeans() {
        return attributeBeans;
    }

    public void setAttributeBeans(List<AttributeEntity> attributeBeans) {
        this.attributeBeans = attributeBeans;
    }
}
