/*
 * Realm-stored record holding only a string id.
 */
package com.live.ncp.entity.realm;

import io.realm.RealmObject;

public class RealmCategoryGoods extends RealmObject {
    public String id;

    public RealmCategoryGoods() {
    }
}
