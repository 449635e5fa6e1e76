// Stand-in for ObjectBox's Box under its shrunken name io.objectbox.a_2 (promotion library's
// PromoDBManager). Box cannot be subclassed outside its package and the store hands out its own
// instances, so this wraps the store's real io.objectbox.Box (objectbox-java 5.1.0) and hands on
// every call.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.Collection;

/**
 * Box of one entity class, with the shrunken member names its callers use.
 *
 * @param <T> entity class
 */
public class a_2<T> {

    private final Box<T> box;

    /**
     * Wraps the box that {@link BoxStore#boxFor(Class)} returns.
     *
     * @param box the store's box
     */
    public a_2(Box<T> box) {
        this.box = box;
    }

    /**
     * Puts one entity ({@link Box#put(Object)}).
     *
     * @param entity entity to store
     * @return its id
     */
    public long a(T entity) {
        return box.put(entity);
    }

    /**
     * Puts all entities in one transaction ({@link Box#put(Collection)}).
     *
     * @param entities entities to store
     */
    public void a(Collection<T> entities) {
        box.put(entities);
    }

    /**
     * Reads one entity ({@link Box#get(long)}).
     *
     * @param id entity id
     * @return the entity, or null
     */
    public T a(long id) {
        return box.get(id);
    }

    /**
     * Removes one entity by its id ({@link Box#remove(Object)}).
     *
     * @param entity entity to remove
     * @return whether it was stored
     */
    public boolean b(T entity) {
        return box.remove(entity);
    }

    /** Removes every entity of this box ({@link Box#removeAll()}). */
    public void f() {
        box.removeAll();
    }

    /**
     * Starts a query ({@link Box#query()}).
     *
     * @return a new query builder
     */
    public QueryBuilder<T> g() {
        return box.query();
    }
}
