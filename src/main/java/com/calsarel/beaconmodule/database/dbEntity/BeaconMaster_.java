package com.calsarel.beaconmodule.database.dbEntity;

import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.g;

/**
 * Properties for entity "BeaconMaster". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BeaconMaster_ implements c_2<BeaconMaster> {

    /**
     * Entity and DB names are the same string; __ENTITY_NAME is the one getModel passes to
     * modelBuilder.a for this entity.
     */
    public static final String __ENTITY_NAME = "BeaconMaster";
    public static final String __DB_NAME = "BeaconMaster";
    public static final Class<BeaconMaster> __ENTITY_CLASS = BeaconMaster.class;
    /**
     * Same number as the first argument to entityBuilder2.a in MyObjectBox.getModel.
     */
    public static final int __ENTITY_ID = 2;

    /**
     * Only beaconId takes the two extra arguments, and it is also __ID_PROPERTY. Its second
     * argument, 1, is the number getModel gives "beaconId".
     */
    public static final g beaconId = new g(0, 1, long.class, "beaconId", true, "beaconId");
    public static final g beaconType = new g(1, 2, int.class, "beaconType");
    public static final g uuid = new g(2, 3, String.class, "uuid");
    public static final g major = new g(3, 4, String.class, "major");
    public static final g minor = new g(4, 5, String.class, "minor");
    public static final g name = new g(5, 6, String.class, "name");
    public static final g isMonitoringWithMajor = new g(6, 7, boolean.class, "isMonitoringWithMajor");
    public static final g isMonitoringWithMinor = new g(7, 8, boolean.class, "isMonitoringWithMinor");
    public static final g siteId = new g(8, 9, int.class, "siteId");
    public static final g rssiServer = new g(9, 10, int.class, "rssiServer");
    public static final g thresholdInside = new g(10, 11, int.class, "thresholdInside");
    public static final g thresholdOutside = new g(11, 12, int.class, "thresholdOutside");
    public static final g isDiscTypeMonitoring = new g(12, 13, boolean.class, "isDiscTypeMonitoring");
    /**
     * The second argument jumps from 13 to 20 here and later skips 24, 25 and 27. It is no longer
     * position + 1, e.g. isDetected is 13 and 20. getModel uses the same numbers, so keep both in
     * step.
     */
    public static final g isDetected = new g(13, 20, boolean.class, "isDetected");
    public static final g currentRSSI = new g(14, 21, int.class, "currentRSSI");
    public static final g inStateCount = new g(15, 22, int.class, "inStateCount");
    public static final g outStateCount = new g(16, 23, int.class, "outStateCount");
    public static final g distance = new g(17, 26, int.class, "distance");
    public static final g createdDate = new g(18, 28, String.class, "createdDate");
    public static final g updatedDate = new g(19, 29, String.class, "updatedDate");
    
    /**
     * Order follows each property's first argument, 0 through 19.
     */
    public static final g[] __ALL_PROPERTIES = new g[]{
        beaconId,
        beaconType,
        uuid,
        major,
        minor,
        name,
        isMonitoringWithMajor,
        isMonitoringWithMinor,
        siteId,
        rssiServer,
        thresholdInside,
        thresholdOutside,
        isDiscTypeMonitoring,
        isDetected,
        currentRSSI,
        inStateCount,
        outStateCount,
        distance,
        createdDate,
        updatedDate
    };
    
    public static final g __ID_PROPERTY = beaconId;
    /**
     * __INSTANCE is built before __CURSOR_FACTORY and __ID_GETTER are assigned further down. A
     * constructor that read them would see null.
     */
    public static final BeaconMaster_ __INSTANCE = new BeaconMaster_();

    public g getIdProperty() {
        return __ID_PROPERTY;
    }

    public g[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.a.c_2<BeaconMaster> getIdGetter() {
        return __ID_GETTER;
    }

    public b_2<BeaconMaster> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public Class<BeaconMaster> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    static final class BeaconMasterIdGetter implements io.objectbox.a.c_2<BeaconMaster> {

        /**
         * The id is beaconId, the same field as __ID_PROPERTY.
         */
        public long getId(BeaconMaster object) {
            return object.getBeaconId();
        }
    }

    public static final b_2<BeaconMaster> __CURSOR_FACTORY = new BeaconMasterCursor.Factory();

    static final BeaconMasterIdGetter __ID_GETTER = new BeaconMasterIdGetter();
}
