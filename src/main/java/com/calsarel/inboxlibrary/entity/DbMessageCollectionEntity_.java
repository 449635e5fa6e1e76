/*
 * Metadata that ObjectBox uses to map DbMessageCollectionEntity to storage: entity name, numeric
 * id, its two properties, the id getter and the cursor factory. Queries use the public Property
 * fields, for example casinoSiteId in an equal condition. The EntityInfo methods just return the
 * static fields, so those fields are the only place these values are set.
 */
package com.calsarel.inboxlibrary.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "DbMessageCollectionEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DbMessageCollectionEntity_ implements EntityInfo<DbMessageCollectionEntity> {

    static final DbMessageCollectionEntityIdGetter __ID_GETTER = new DbMessageCollectionEntityIdGetter();
    /**
     * __INSTANCE must stay above the Property fields: static fields are initialized in textual
     * order, and each Property is built with it.
     */
    public static final DbMessageCollectionEntity_ __INSTANCE = new DbMessageCollectionEntity_();
    /**
     * casinoSiteId is marked as the id property by the true argument and is also used as
     * __ID_PROPERTY.
     */
    public static final Property<DbMessageCollectionEntity> casinoSiteId = new Property<>(__INSTANCE, 0, 3, long.class, "casinoSiteId", true, "casinoSiteId");
    public static final Property messageDetailEntityList = new Property(__INSTANCE, 1, 4, String.class, "messageDetailEntityList", false, "messageDetailEntityList", DbMessageCollectionEntity.DataConverter.class, List.class);
    /**
     * Order follows the property indexes 0 and 1 given in the two declarations above.
     */
    public static final Property[] __ALL_PROPERTIES = {casinoSiteId, messageDetailEntityList};
    public static final Property __ID_PROPERTY = casinoSiteId;

    public static final String __ENTITY_NAME = "DbMessageCollectionEntity";
    public static final int __ENTITY_ID = 1;

    public static final Class<DbMessageCollectionEntity> __ENTITY_CLASS =
            DbMessageCollectionEntity.class;
    public static final String __DB_NAME = "DbMessageCollectionEntity";
    /**
     * New cursors come from DbMessageCollectionEntityCursor.Factory.
     */
    public static final CursorFactory<DbMessageCollectionEntity> __CURSOR_FACTORY = new DbMessageCollectionEntityCursor.Factory();

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DbMessageCollectionEntity> getEntityClass() {
        return __ENTITY_CLASS;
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
    public IdGetter<DbMessageCollectionEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<DbMessageCollectionEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class DbMessageCollectionEntityIdGetter implements IdGetter<DbMessageCollectionEntity> {
        @Override
        public long getId(DbMessageCollectionEntity object) {
            return object.getCasinoSiteId();
        }
    }
}
