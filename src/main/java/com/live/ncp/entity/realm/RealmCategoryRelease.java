/*
 * Realm-stored copy of a release category, keyed by its numeric id and built from a
 * CategoryClassEntity through the static converter. Every other field is kept as the string the
 * entity supplies, so flags, sort order and times are not parsed here.
 */
package com.live.ncp.entity.realm;

import com.live.ncp.entity.CategoryClassEntity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmCategoryRelease extends RealmObject {

    /**
     * As a Realm primary key, at most one stored row can exist per releaseClassId.
     */
    @PrimaryKey
    public int releaseClassId;//	分类ID

    public String className;//	分类名称

    public String classDesc;//	分类描述

    public String classState;//	分类状态

    public String classStateShow;//	分类状态显示

    public String classImg;//	分类图标

    public String parentId;//	分类父ID

    public String classUuid;//	分类唯一code

    public String classParentUuid;//	分类父唯一code

    public String isDelete;//	是否删除

    public String sort;//	排序

    public String createTime;//	创建时间

    public String updateTime;//	更新时间

    /**
     * Realm needs a public no-argument constructor to build managed instances.
     */
    public RealmCategoryRelease() {
    }

    /**
     * Twelve adjacent String parameters follow the id, so passing two of them in swapped order
     * still compiles; keep the order in step with the field list and the converter below.
     */
    public RealmCategoryRelease(int releaseClassId, String className, String classDesc, String classState, String classStateShow, String classImg, String parentId, String classUuid, String classParentUuid, String isDelete, String sort, String createTime, String updateTime) {
        this.releaseClassId = releaseClassId;
        this.className = className;
        this.classDesc = classDesc;
        this.classState = classState;
        this.classStateShow = classStateShow;
        this.classImg = classImg;
        this.parentId = parentId;
        this.classUuid = classUuid;
        this.classParentUuid = classParentUuid;
        this.isDelete = isDelete;
        this.sort = sort;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Returns null for a null entity; otherwise it copies each getter into the matching
     * constructor slot. The result is an unmanaged object until it is written to Realm.
     */
    public static RealmCategoryRelease toRealmCategoryRelease(CategoryClassEntity categoryClassEntity) {
        if (categoryClassEntity == null)
            return null;

        return new RealmCategoryRelease(categoryClassEntity.getReleaseClassId(),
                categoryClassEntity.getClassName(),
                categoryClassEntity.getClassDesc(),
                categoryClassEntity.getClassState(),
                categoryClassEntity.getClassStateShow(),
                categoryClassEntity.getClassImg(),
                categoryClassEntity.getParentId(),
                categoryClassEntity.getClassUuid(),
                categoryClassEntity.getClassParentUuid(),
                categoryClassEntity.getIsDelete(),
                categoryClassEntity.getSort(),
                categoryClassEntity.getCreateTime(),
                categoryClassEntity.getUpdateTime());
    }
}
