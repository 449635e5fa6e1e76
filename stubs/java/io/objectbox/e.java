// Stand-in for ObjectBox's ModelBuilder under its shrunken name io.objectbox.e, with its entity
// builder e.a_2 (the MyObjectBox classes of the site, promotion, geofence, beacon and slot finder
// modules). Extends the real io.objectbox.ModelBuilder (objectbox-java 5.1.0); the entity and
// property builders wrap the real ModelBuilder.EntityBuilder and ModelBuilder.PropertyBuilder,
// whose constructors are not public.
package io.objectbox;

/**
 * Model builder with the shrunken member names its callers use.
 */
public class e extends ModelBuilder {

    /**
     * Sets the last entity id and uid ({@link #lastEntityId(int, long)}).
     *
     * @param id  entity id
     * @param uid entity uid
     * @return this builder
     */
    public e a(int id, long uid) {
        lastEntityId(id, uid);
        return this;
    }

    /**
     * Sets the last index id and uid ({@link #lastIndexId(int, long)}).
     *
     * @param id  index id
     * @param uid index uid
     * @return this builder
     */
    public e b(int id, long uid) {
        lastIndexId(id, uid);
        return this;
    }

    /**
     * Sets the last relation id and uid ({@link #lastRelationId(int, long)}).
     *
     * @param id  relation id
     * @param uid relation uid
     * @return this builder
     */
    public e c(int id, long uid) {
        lastRelationId(id, uid);
        return this;
    }

    /**
     * Starts an entity ({@link #entity(String)}).
     *
     * @param name entity name
     * @return its builder
     */
    public a_2 a(String name) {
        return new a_2(entity(name));
    }

    /**
     * Builds the model ({@link #build()}).
     *
     * @return the model bytes
     */
    public byte[] a() {
        return build();
    }

    /**
     * Entity builder: wraps the real {@link ModelBuilder.EntityBuilder}.
     */
    public static class a_2 {

        private final EntityBuilder builder;

        a_2(EntityBuilder builder) {
            this.builder = builder;
        }

        /**
         * Sets the entity id and uid ({@link EntityBuilder#id(int, long)}).
         *
         * @param id  entity id
         * @param uid entity uid
         * @return this builder
         */
        public a_2 a(int id, long uid) {
            builder.id(id, uid);
            return this;
        }

        /**
         * Sets the last property id and uid ({@link EntityBuilder#lastPropertyId(int, long)}).
         *
         * @param id  property id
         * @param uid property uid
         * @return this builder
         */
        public a_2 b(int id, long uid) {
            builder.lastPropertyId(id, uid);
            return this;
        }

        /**
         * Sets the entity flags ({@link EntityBuilder#flags(int)}).
         *
         * @param flags entity flags
         * @return this builder
         */
        public a_2 a(int flags) {
            builder.flags(flags);
            return this;
        }

        /**
         * Adds a property ({@link EntityBuilder#property(String, int)}).
         *
         * @param name property name
         * @param type property type
         * @return the property's builder
         */
        public PropertyBuilderAdapter a(String name, int type) {
            return new PropertyBuilderAdapter(builder.property(name, type));
        }

        /** Ends the entity ({@link EntityBuilder#entityDone()}). */
        public void b() {
            builder.entityDone();
        }
    }

    /**
     * Property builder that {@link a_2#a(String, int)} returns: wraps the real
     * {@link ModelBuilder.PropertyBuilder}.
     */
    public static class PropertyBuilderAdapter {

        private final PropertyBuilder builder;

        PropertyBuilderAdapter(PropertyBuilder builder) {
            this.builder = builder;
        }

        /**
         * Sets the property id and uid ({@link PropertyBuilder#id(int, long)}).
         *
         * @param id  property id
         * @param uid property uid
         * @return this builder
         */
        public PropertyBuilderAdapter a(int id, long uid) {
            builder.id(id, uid);
            return this;
        }

        /**
         * Sets the property flags ({@link PropertyBuilder#flags(int)}).
         *
         * @param flags property flags
         * @return this builder
         */
        public PropertyBuilderAdapter a(int flags) {
            builder.flags(flags);
            return this;
        }
    }
}
