package com.calsarel.beaconmodule.database.dbEntity;

import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.g;

/**
 * Properties for entity "BeaconStatusHistory". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BeaconStatusHistory_ implements c_2<BeaconStatusHistory> {

    public static final String __ENTITY_NAME = "BeaconStatusHistory";
    public static final String __DB_NAME = "BeaconStatusHistory";
    public static final Class<BeaconStatusHistory> __ENTITY_CLASS = BeaconStatusHistory.class;
    /**
     * Same number as the first argument to entityBuilder.a for "BeaconStatusHistory" in
     * MyObjectBox.getModel.
     */
    public static final int __ENTITY_ID = 6;

    /**
     * beaconId is numbered 4, above timeStamp (2) and status (3). getModel also gives "beaconId"
     * 4.
     */
    public static final g beaconId = new g(0, 4, long.class, "beaconId", true, "beaconId");
    public static final g timeStamp = new g(1, 2, long.class, "timeStamp");
    public static final g status = new g(2, 3, int.class, "status");
    /**
     * Second arguments skip 5 and continue 6 to 10. They match the numbers getModel gives each
     * name.
     */
    public static final g major = new g(3, 6, String.class, "major");
    public static final g minor = new g(4, 7, String.class, "minor");
    public static final g name = new g(5, 8, String.class, "name");
    public static final g uuid = new g(6, 9, String.class, "uuid");
    public static final g casinoSiteId = new g(7, 10, int.class, "casinoSiteId");
    
    /**
     * Order follows each property's first argument, 0 through 7.
     */
    public static final g[] __ALL_PROPERTIES = new g[]{
        beaconId,
        timeStamp,
        status,
        major,
        minor,
        name,
        uuid,
        casinoSiteId
    };
    
    public static final g __ID_PROPERTY = beaconId;
    public static final BeaconStatusHistory_ __INSTANCE = new BeaconStatusHistory_();

    public g getIdProperty() {
        return __ID_PROPERTY;
    }

    public g[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.a.c_2<BeaconStatusHistory> getIdGetter() {
        return __ID_GETTER;
    }

    public b_2<BeaconStatusHistory> getCursorFactory() {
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

    static final class BeaconStatusHistoryIdGetter implements io.objectbox.a.c_2<BeaconStatusHistory> {

        public long getId(BeaconStatusHistory object) {
            return object.getBeaconId();
        }
    }

    /**
     * Declared after __INSTANCE, so they are still null while __INSTANCE is being constructed.
     */
    public static final b_2<BeaconStatusHistory> __CURSOR_FACTORY = new BeaconStatusHistoryCursor.Factory();

    static final BeaconStatusHistoryIdGetter __ID_GETTER = new BeaconStatusHistoryIdGetter();
}
