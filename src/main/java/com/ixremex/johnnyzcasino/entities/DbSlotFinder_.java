package com.ixremex.johnnyzcasino.entities;

import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.g;

/**
 * Model description of DbSlotFinder for the store: its names, properties, id getter and cursor
 * factory.
 */
public final class DbSlotFinder_ implements c_2<DbSlotFinder> {
    /**
     * These are fixed literals, so renaming the Java class leaves the stored entity name
     * unchanged.
     */
    public static final String __DB_NAME = "DbSlotFinder";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "DbSlotFinder";

    public static final Class<DbSlotFinder> __ENTITY_CLASS = DbSlotFinder.class;

    public static final b_2<DbSlotFinder> __CURSOR_FACTORY = new DbSlotFinderCursor.Factory();

    static final DbSlotFinderIdGetter __ID_GETTER = new DbSlotFinderIdGetter();

    public static final g siteId = new g(0, 5, long.class, "siteId", true, "siteId");

    /**
     * Declared as String with DataConverter, which matches the converted string the cursor writes
     * for this property.
     */
    public static final g slotFinderResponseEntity = new g(1, 2, String.class, "slotFinderResponseEntity", false, "slotFinderResponseEntity", DbSlotFinder.DataConverter.class, SlotFinderResponseEntity.class);

    public static final g version = new g(2, 4, String.class, "version");

    public static final g[] __ALL_PROPERTIES = new g[]{
            siteId,
            slotFinderResponseEntity,
            version
    };

    /**
     * Must stay siteId to agree with DbSlotFinderIdGetter and the cursor, which both treat siteId
     * as the key.
     */
    public static final g __ID_PROPERTY = siteId;

    public static final DbSlotFinder_ __INSTANCE = new DbSlotFinder_();

    @Override
    public g[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public g getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public b_2<DbSlotFinder> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.a.c_2<DbSlotFinder> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DbSlotFinder> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the key straight from siteId; 0 means the object has not been stored yet.
     */
    static final class DbSlotFinderIdGetter implements io.objectbox.a.c_2<DbSlotFinder> {
        @Override
        public long getId(DbSlotFinder object) {
            return object.getSiteId();
        }
    }
}
