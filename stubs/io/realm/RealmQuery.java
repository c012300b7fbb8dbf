// Stand-in for Realm (io.realm): an in-memory object store with only what this app calls, written from its callers.
package io.realm;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * All stored objects of the class, in the order they were first stored.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm.objectsOf(clazz));
    }
}
