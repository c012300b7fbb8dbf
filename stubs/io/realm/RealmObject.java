// Stand-in for Realm (io.realm): an in-memory object store with only what this app calls, written from its callers.
package io.realm;

/**
 * Base class of stored objects; each subclass needs a public no-argument constructor.
 */
public abstract class RealmObject {
}
