/*
 * Describes DbEventCollectionEntity to ObjectBox: the two Property objects give each field's
 * position, id, type and column name, the id getter reads casinoSiteId, and the cursor factory and
 * entity id 1 tie this metadata to the cursor class and to the model built in MyObjectBox. The
 * store reads it through the EntityInfo methods, most of which return one of the static fields.
 */
package com.calsarel.eventlibrary.entities;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class DbEventCollectionEntity_ implements EntityInfo<DbEventCollectionEntity> {

    public static final String __DB_NAME = "DbEventCollectionEntity";

    /**
     * __INSTANCE is created before the Property fields below, because each Property takes it as
     * its owner.
     */
    public final static DbEventCollectionEntity_ __INSTANCE = new DbEventCollectionEntity_();

    /**
     * Properties
     */
    public static final Property casinoSiteId = new Property(__INSTANCE, 0, 1, long.class, "casinoSiteId", true, "casinoSiteId");
    public static final Property eventObjectResponse = new Property(__INSTANCE, 1, 2, String.class, "eventObjectResponse", false, "eventObjectResponse",
            DbEventCollectionEntity.DataConverter.class, List.class);

    public final static Property[] __ALL_PROPERTIES = new Property[]{
            casinoSiteId,
            eventObjectResponse
    };
    /**
     * The ID property of this entity (see {@link #getIdProperty()} and {@link #__ID_GETTER}).
     *
     */
    public final static Property __ID_PROPERTY = casinoSiteId;

    public final static CursorFactory<DbEventCollectionEntity> __CURSOR_FACTORY = new DbEventCollectionEntityCursor.Factory();

    static final DbEventCollectionEntityIdGetter __ID_GETTER = new DbEventCollectionEntityIdGetter();

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DbEventCollectionEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DbEventCollectionEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public String getEntityName() {
        return __DB_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DbEventCollectionEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public static final Class<DbEventCollectionEntity> __ENTITY_CLASS = DbEventCollectionEntity.class;

    public static final String __ENTITY_NAME = __DB_NAME;

    static final class DbEventCollectionEntityIdGetter implements IdGetter<DbEventCollectionEntity> {
        @Override
        public long getId(DbEventCollectionEntity entity) {
            return entity.getCasinoSiteId();
        }
    }
}
