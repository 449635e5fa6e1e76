// Stand-in for ObjectBox's CursorFactory under its shrunken name io.objectbox.a.b_2 (the shrunken
// *_ entity classes and the Factory classes of their cursors). It is the real
// io.objectbox.internal.CursorFactory (objectbox-java 5.1.0).
package io.objectbox.a;

import io.objectbox.internal.CursorFactory;

/**
 * Creates the entity's cursor.
 *
 * @param <T> entity class
 */
public interface b_2<T> extends CursorFactory<T> {
}
