// Stand-in for ObjectBox's Property under its shrunken name io.objectbox.g (the shrunken *_
// entity classes and their cursors), with the 1.x constructors they call. Extends the real
// io.objectbox.Property (objectbox-java 5.1.0); the 1.x constructors name no EntityInfo, so the
// property's entity is null (5.1.0 reads it only in Query.setParameter, which the app does not call).
package io.objectbox;

import io.objectbox.converter.PropertyConverter;

/**
 * Entity property with its id also in field {@link #b}.
 *
 * @param <T> entity class
 */
public class g<T> extends Property<T> {

    /** The property id, the same as {@link #id}. */
    public final int b;

    /**
     * A plain property.
     *
     * @param ordinal position in the entity's property list
     * @param id      property id in the model
     * @param type    Java type
     * @param name    property name
     */
    public g(int ordinal, int id, Class<?> type, String name) {
        super(null, ordinal, id, type, name);
        b = id;
    }

    /**
     * A property that may be the id.
     *
     * @param ordinal position in the entity's property list
     * @param id      property id in the model
     * @param type    Java type
     * @param name    property name
     * @param isId    whether this is the id property
     * @param dbName  name in the database
     */
    public g(int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        super(null, ordinal, id, type, name, isId, dbName);
        b = id;
    }

    /**
     * A property stored through a converter.
     *
     * @param ordinal        position in the entity's property list
     * @param id             property id in the model
     * @param type           Java type in the database
     * @param name           property name
     * @param isId           whether this is the id property
     * @param dbName         name in the database
     * @param converterClass converter between entity and database value
     * @param customType     Java type on the entity
     */
    public g(int ordinal, int id, Class<?> type, String name, boolean isId, String dbName,
            Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        super(null, ordinal, id, type, name, isId, dbName, converterClass, customType);
        b = id;
    }
}
