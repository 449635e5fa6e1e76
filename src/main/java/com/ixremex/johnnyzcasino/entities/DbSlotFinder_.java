/*
 * Describes the DbSlotFinder entity to ObjectBox: its database name, its entity id, the three
 * stored properties, which of them is the id, and the cursor factory and id getter used for reads
 * and writes. Everything lives in static fields, and each interface method returns one of them.
 * DbSlotFinderCursor reads the ids of these Property objects when it writes a record, so the ids
 * here must stay in step with the cursor.
 */
package com.ixremex.johnnyzcasino.entities;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DbSlotFinder_ implements EntityInfo<DbSlotFinder> {
    public static final String __DB_NAME = "DbSlotFinder";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "DbSlotFinder";

    public static final Class<DbSlotFinder> __ENTITY_CLASS = DbSlotFinder.class;

    public static final CursorFactory<DbSlotFinder> __CURSOR_FACTORY = new DbSlotFinderCursor.Factory();

    static final DbSlotFinderIdGetter __ID_GETTER = new DbSlotFinderIdGetter();

    // __INSTANCE is assigned further down, so it is still null while these properties are built.
    public static final Property siteId = new Property(DbSlotFinder_.__INSTANCE, 0, 5, long.class, "siteId", true, "siteId");

    public static final Property slotFinderResponseEntity = new Property(DbSlotFinder_.__INSTANCE, 1, 2, String.class, "slotFinderResponseEntity", false, "slotFinderResponseEntity", DbSlotFinder.DataConverter.class, SlotFinderResponseEntity.class);

    public static final Property version = new Property(DbSlotFinder_.__INSTANCE, 2, 4, String.class, "version");

    public static final Property[] __ALL_PROPERTIES = new Property[]{
            siteId,
            slotFinderResponseEntity,
            version
    };

    public static final Property __ID_PROPERTY = siteId;

    public static final DbSlotFinder_ __INSTANCE = new DbSlotFinder_();

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<DbSlotFinder> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DbSlotFinder> getIdGetter() {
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
     * Reads the id straight from siteId; DbSlotFinderCursor.getId delegates here.
     */
    static final class DbSlotFinderIdGetter implements IdGetter<DbSlotFinder> {
        @Override
        public long getId(DbSlotFinder object) {
            return object.getSiteId();
        }
    }
}
