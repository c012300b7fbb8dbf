// Stand-in for Realm (io.realm): an in-memory object store with only what this app calls, written from its callers.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One store shared by all instances, kept in memory for the life of the process. Writes happen
 * inside a transaction, one at a time; cancelTransaction restores the store as it was at
 * beginTransaction. copyToRealm stores a copy of the object.
 */
public class Realm {

    private static final Object STORE_LOCK = new Object();
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<Class<?>, List<Object>>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static Map<Class<?>, List<Object>> snapshot;

    private boolean closed;
    private boolean inTransaction;

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        // No setup is needed, and each call gives a new instance; Realm throws when no default
        // configuration has been set, and returns a cached, reference-counted instance per thread.
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<E>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E> List<E> objectsOf(Class<E> clazz) {
        synchronized (STORE_LOCK) {
            List<Object> objects = STORE.get(clazz);
            return objects == null ? new ArrayList<E>() : new ArrayList<E>((List<E>) objects);
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        WRITE_LOCK.lock();
        inTransaction = true;
        synchronized (STORE_LOCK) {
            // Only the lists are copied, so field changes made to stored objects during the
            // transaction survive cancelTransaction, unlike Realm, which rolls them back.
            snapshot = copyOf(STORE);
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        endTransaction();
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (STORE_LOCK) {
            STORE.clear();
            STORE.putAll(snapshot);
        }
        endTransaction();
    }

    private void endTransaction() {
        snapshot = null;
        inTransaction = false;
        WRITE_LOCK.unlock();
    }

    /**
     * Runs the transaction and commits it; if it throws, the changes are cancelled and the
     * exception passed on.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Stores a copy of the object and returns it. A copy whose @PrimaryKey value is already
     * stored replaces that object.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        E copy = copyOf(object);
        Field key = primaryKeyOf(object.getClass());
        synchronized (STORE_LOCK) {
            List<Object> objects = STORE.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<Object>();
                STORE.put(object.getClass(), objects);
            }
            if (key != null) {
                Object keyValue = get(key, copy);
                for (int i = 0; i < objects.size(); i++) {
                    Object stored = get(key, objects.get(i));
                    if (keyValue == null ? stored == null : keyValue.equals(stored)) {
                        // A duplicate primary key replaces the stored object here, whereas Realm's
                        // copyToRealm throws RealmPrimaryKeyConstraintException, and only
                        // copyToRealmOrUpdate updates the object.
                        objects.set(i, copy);
                        return copy;
                    }
                }
            }
            objects.add(copy);
        }
        return copy;
    }

    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static Map<Class<?>, List<Object>> copyOf(Map<Class<?>, List<Object>> store) {
        Map<Class<?>, List<Object>> copy = new HashMap<Class<?>, List<Object>>();
        for (Map.Entry<Class<?>, List<Object>> entry : store.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<Object>(entry.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E object) {
        try {
            Class<?> clazz = object.getClass();
            E copy = (E) clazz.getConstructor().newInstance();
            for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        // Values are copied by reference, so linked objects and lists stay shared
                        // with the original; Realm copies the whole linked graph into the store.
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(object.getClass().getName()
                    + " needs a public no-argument constructor", e);
        }
    }

    private static Field primaryKeyOf(Class<?> clazz) {
        for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
