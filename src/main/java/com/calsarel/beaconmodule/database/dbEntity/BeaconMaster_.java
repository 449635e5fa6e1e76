package com.calsarel.beaconmodule.database.dbEntity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BeaconMaster". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BeaconMaster_ implements EntityInfo<BeaconMaster> {

    /**
     * Entity and DB names are the same string; __ENTITY_NAME is the one getModel passes to
     * modelBuilder.entity for this entity.
     */
    public static final String __ENTITY_NAME = "BeaconMaster";
    public static final String __DB_NAME = "BeaconMaster";
    public static final Class<BeaconMaster> __ENTITY_CLASS = BeaconMaster.class;
    /**
     * Same number as the first argument to entityBuilder2.id in MyObjectBox.getModel.
     */
    public static final int __ENTITY_ID = 2;

    // __INSTANCE is assigned further down, so it is still null while these properties are built.
    /**
     * Only beaconId takes the two extra arguments, and it is also __ID_PROPERTY. Its third
     * argument, 1, is the number getModel gives "beaconId".
     */
    public static final Property beaconId = new Property(BeaconMaster_.__INSTANCE, 0, 1, long.class, "beaconId", true, "beaconId");
    public static final Property beaconType = new Property(BeaconMaster_.__INSTANCE, 1, 2, int.class, "beaconType");
    public static final Property uuid = new Property(BeaconMaster_.__INSTANCE, 2, 3, String.class, "uuid");
    public static final Property major = new Property(BeaconMaster_.__INSTANCE, 3, 4, String.class, "major");
    public static final Property minor = new Property(BeaconMaster_.__INSTANCE, 4, 5, String.class, "minor");
    public static final Property name = new Property(BeaconMaster_.__INSTANCE, 5, 6, String.class, "name");
    public static final Property isMonitoringWithMajor = new Property(BeaconMaster_.__INSTANCE, 6, 7, boolean.class, "isMonitoringWithMajor");
    public static final Property isMonitoringWithMinor = new Property(BeaconMaster_.__INSTANCE, 7, 8, boolean.class, "isMonitoringWithMinor");
    public static final Property siteId = new Property(BeaconMaster_.__INSTANCE, 8, 9, int.class, "siteId");
    public static final Property rssiServer = new Property(BeaconMaster_.__INSTANCE, 9, 10, int.class, "rssiServer");
    public static final Property thresholdInside = new Property(BeaconMaster_.__INSTANCE, 10, 11, int.class, "thresholdInside");
    public static final Property thresholdOutside = new Property(BeaconMaster_.__INSTANCE, 11, 12, int.class, "thresholdOutside");
    public static final Property isDiscTypeMonitoring = new Property(BeaconMaster_.__INSTANCE, 12, 13, boolean.class, "isDiscTypeMonitoring");
    /**
     * The third argument jumps from 13 to 20 here and later skips 24, 25 and 27. It is no longer
     * position + 1, e.g. isDetected is 13 and 20. getModel uses the same numbers, so keep both in
     * step.
     */
    public static final Property isDetected = new Property(BeaconMaster_.__INSTANCE, 13, 20, boolean.class, "isDetected");
    public static final Property currentRSSI = new Property(BeaconMaster_.__INSTANCE, 14, 21, int.class, "currentRSSI");
    public static final Property inStateCount = new Property(BeaconMaster_.__INSTANCE, 15, 22, int.class, "inStateCount");
    public static final Property outStateCount = new Property(BeaconMaster_.__INSTANCE, 16, 23, int.class, "outStateCount");
    public static final Property distance = new Property(BeaconMaster_.__INSTANCE, 17, 26, int.class, "distance");
    public static final Property createdDate = new Property(BeaconMaster_.__INSTANCE, 18, 28, String.class, "createdDate");
    public static final Property updatedDate = new Property(BeaconMaster_.__INSTANCE, 19, 29, String.class, "updatedDate");
    
    /**
     * Order follows each property's second argument, 0 through 19.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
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
    
    public static final Property __ID_PROPERTY = beaconId;
    /**
     * __INSTANCE is built before __CURSOR_FACTORY and __ID_GETTER are assigned further down. A
     * constructor that read them would see null.
     */
    public static final BeaconMaster_ __INSTANCE = new BeaconMaster_();

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public IdGetter<BeaconMaster> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<BeaconMaster> getCursorFactory() {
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

    static final class BeaconMasterIdGetter implements IdGetter<BeaconMaster> {

        /**
         * The id is beaconId, the same field as __ID_PROPERTY.
         */
        public long getId(BeaconMaster object) {
            return object.getBeaconId();
        }
    }

    public static final CursorFactory<BeaconMaster> __CURSOR_FACTORY = new BeaconMasterCursor.Factory();

    static final BeaconMasterIdGetter __ID_GETTER = new BeaconMasterIdGetter();
}
