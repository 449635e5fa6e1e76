/*
 * Describes the BeaconStatusHistory entity to the store: its names, entity number, each field as a
 * Property with a position and a number, which property is the key, how a key is read from an
 * object and which factory makes its cursor. The getters simply return the static fields, and
 * BeaconStatusHistoryCursor reads the Property numbers and the id getter from here.
 * MyObjectBox.builder registers __INSTANCE, and its getModel repeats the same entity and property
 * numbers, so a change here must be made there too.
 */
package com.calsarel.beaconmodule.database.dbEntity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BeaconStatusHistory". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BeaconStatusHistory_ implements EntityInfo<BeaconStatusHistory> {

    /**
     * Both names are the same string; getModel passes this one to modelBuilder.entity.
     */
    public static final String __ENTITY_NAME = "BeaconStatusHistory";
    public static final String __DB_NAME = "BeaconStatusHistory";
    public static final Class<BeaconStatusHistory> __ENTITY_CLASS = BeaconStatusHistory.class;
    /**
     * Same number as the first argument to entityBuilder.id for "BeaconStatusHistory" in
     * MyObjectBox.getModel.
     */
    public static final int __ENTITY_ID = 6;

    // __INSTANCE is assigned further down, so it is still null while these properties are built.
    public static final Property beaconId = new Property(BeaconStatusHistory_.__INSTANCE, 0, 4, long.class, "beaconId", true, "beaconId");
    /**
     * timeStamp and status get 2 and 3, lower than beaconId's 4, so the second argument (position)
     * and the third (number) do not follow the same order.
     */
    public static final Property timeStamp = new Property(BeaconStatusHistory_.__INSTANCE, 1, 2, long.class, "timeStamp");
    public static final Property status = new Property(BeaconStatusHistory_.__INSTANCE, 2, 3, int.class, "status");
    /**
     * Third arguments skip 5 and continue 6 to 10. They match the numbers getModel gives each
     * name.
     */
    public static final Property major = new Property(BeaconStatusHistory_.__INSTANCE, 3, 6, String.class, "major");
    public static final Property minor = new Property(BeaconStatusHistory_.__INSTANCE, 4, 7, String.class, "minor");
    public static final Property name = new Property(BeaconStatusHistory_.__INSTANCE, 5, 8, String.class, "name");
    public static final Property uuid = new Property(BeaconStatusHistory_.__INSTANCE, 6, 9, String.class, "uuid");
    public static final Property casinoSiteId = new Property(BeaconStatusHistory_.__INSTANCE, 7, 10, int.class, "casinoSiteId");
    
    /**
     * Order follows each property's second argument, 0 through 7.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
        beaconId,
        timeStamp,
        status,
        major,
        minor,
        name,
        uuid,
        casinoSiteId
    };
    
    /**
     * The key property is beaconId, the same field whose getter __ID_GETTER reads.
     */
    public static final Property __ID_PROPERTY = beaconId;
    public static final BeaconStatusHistory_ __INSTANCE = new BeaconStatusHistory_();

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public IdGetter<BeaconStatusHistory> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<BeaconStatusHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public Class<BeaconStatusHistory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads the key straight from getBeaconId; the cursor's getId goes through this via its
     * ID_GETTER.
     */
    static final class BeaconStatusHistoryIdGetter implements IdGetter<BeaconStatusHistory> {

        public long getId(BeaconStatusHistory object) {
            return object.getBeaconId();
        }
    }

    /**
     * getCursorFactory returns this, and its createCursor builds a BeaconStatusHistoryCursor for a
     * given transaction.
     */
    public static final CursorFactory<BeaconStatusHistory> __CURSOR_FACTORY = new BeaconStatusHistoryCursor.Factory();

    static final BeaconStatusHistoryIdGetter __ID_GETTER = new BeaconStatusHistoryIdGetter();
}
