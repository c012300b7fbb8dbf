/*
 * Gives access to the default Realm and runs write transactions through a callback, committing on
 * success and cancelling on any exception.
 */
package com.live.ncp.utils;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * realm的操作
 */
public class RealmUtils {

    public static RealmUtils getInstance() {
        if(instance == null) {
            synchronized (RealmUtils.class) {
               if(instance == null) {
                   instance = new RealmUtils();
               }
            }
        }
        return instance;
    }

    private static RealmUtils instance;

    /**
     * Each call returns a Realm instance that the caller has to close.
     */
    public static Realm getDefaultRealm() {
        return Realm.getDefaultInstance();
    }

    /**
     * Opens its own Realm and always closes it. Returns true only when commitTransaction
     * completed, and the callback runs inside the open transaction, so it must not begin or commit
     * one itself.
     */
    public static <T  extends RealmObject> boolean saveOrUpdate(ExecuteTransactionCallback callback){
        Realm realm = getDefaultRealm();
        boolean isSuccess = false;
        try {
            realm.beginTransaction();
            callback.execute(realm);
            realm.commitTransaction();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            realm.cancelTransaction();
        } finally {
            realm.close();
        }
        return isSuccess;
    }

    public interface ExecuteTransactionCallback {
        void execute(Realm realm);
    }

}
