// Stand-in for ObjectBox's IdGetter under its shrunken name io.objectbox.a.c_2 (the shrunken *_
// entity classes). It is the real io.objectbox.internal.IdGetter (objectbox-java 5.1.0).
package io.objectbox.a;

import io.objectbox.internal.IdGetter;

/**
 * Reads an entity's id.
 *
 * @param <T> entity class
 */
public interface c_2<T> extends IdGetter<T> {
}
