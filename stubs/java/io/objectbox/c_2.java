// Stand-in for ObjectBox's EntityInfo under its shrunken name io.objectbox.c_2 (the shrunken
// *_ entity classes). It is the real io.objectbox.EntityInfo (objectbox-java 5.1.0), which the
// store and the Cursor constructor take.
package io.objectbox;

/**
 * Entity metadata; implementors return the shrunken property, cursor factory and id getter types.
 *
 * @param <T> entity class
 */
public interface c_2<T> extends EntityInfo<T> {
}
