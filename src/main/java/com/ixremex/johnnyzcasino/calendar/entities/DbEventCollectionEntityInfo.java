/*
 * Holds the metadata ObjectBox needs for DbEventCollectionEntity: its two properties with their
 * ids, the cursor factory, the id getter and the entity name. The cursor reads
 * eventObjectResponseProperty.id and idGetter from here, so a property id changed here also
 * changes what put writes. The entity name and database name are the same string.
 */
package com.ixremex.johnnyzcasino.calendar.entities;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import com.ixremex.johnnyzcasino.calendar.entities.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "DbEventCollectionEntity".
 */
public final class DbEventCollectionEntityInfo implements EntityInfo<DbEventCollectionEntity> {
    public final static Class<DbEventCollectionEntity> entityClass = DbEventCollectionEntity.class;

    public final static CursorFactory<DbEventCollectionEntity> cursorFactory = new DbEventCollectionEntityCursor.Factory();

    /**
     * The true flag marks casinoSiteId as the id property; it is stored as a plain long.
     */
    public final static Property casinoSiteIdProperty =
            new Property(0, 1, long.class, "casinoSiteId", true, "casinoSiteId");

    public final static Property eventObjectResponseProperty =
            new Property(1, 2, String.class, "eventObjectResponse", false, "eventObjectResponse", DbEventCollectionEntity.DataConverter.class, List.class);

    /**
     * The order follows each property's ordinal, first 0 and then 1.
     */
    public final static Property[] allProperties = {
            casinoSiteIdProperty,
            eventObjectResponseProperty
    };

    /**
     * The id property is the same object as casinoSiteIdProperty, so queries on either refer to
     * one column.
     */
    public final static Property __ID_PROPERTY = casinoSiteIdProperty;

    @SuppressWarnings("unchecked")
    public final static DbEventCollectionEntityInfo instance = new DbEventCollectionEntityInfo();

    /**
     * Package-private so the cursor in the same package can share it.
     */
    final static EntityIdGetter idGetter = new EntityIdGetter();

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<DbEventCollectionEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<DbEventCollectionEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public String getEntityName() {
        return "DbEventCollectionEntity";
    }

    @Override
    public String getDbName() {
        return "DbEventCollectionEntity";
    }

    @Override
    public Class<DbEventCollectionEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    static final class EntityIdGetter implements IdGetter<DbEventCollectionEntity> {
        @Override
        public long getId(DbEventCollectionEntity object) {
            return object.getCasinoSiteId();
        }
    }
}
