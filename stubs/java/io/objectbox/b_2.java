// Stand-in for ObjectBox's BoxStoreBuilder under its shrunken name io.objectbox.b_2 (the
// MyObjectBox classes of the site, promotion, geofence, beacon and slot finder modules). Extends
// the real io.objectbox.BoxStoreBuilder (objectbox-java 5.1.0), so its real members work too.
package io.objectbox;

import android.content.Context;

/**
 * Store builder with the shrunken member names its callers use.
 */
public class b_2 extends BoxStoreBuilder {

    /**
     * @param model model bytes built by the module's MyObjectBox
     */
    public b_2(byte[] model) {
        super(model);
    }

    /**
     * Registers an entity ({@link #entity(EntityInfo)}).
     *
     * @param entityInfo the entity's {@code *_} class instance
     */
    public void a(EntityInfo<?> entityInfo) {
        entity(entityInfo);
    }

    /**
     * Sets the Android context the store directory derives from ({@link #androidContext(Object)}).
     *
     * @param context any context
     * @return this builder
     */
    public b_2 a(Context context) {
        androidContext(context);
        return this;
    }

    /**
     * Sets the store name ({@link #name(String)}).
     *
     * @param name store name
     * @return this builder
     */
    public b_2 a(String name) {
        name(name);
        return this;
    }

    /**
     * Opens the store ({@link #build()}).
     *
     * @return the open store
     */
    public BoxStore a() {
        return build();
    }
}
