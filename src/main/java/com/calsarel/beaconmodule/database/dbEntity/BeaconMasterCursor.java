/*
 * An ObjectBox cursor that writes BeaconMaster objects into the native store within one
 * transaction, created through its Factory. Property IDs are read once from the BeaconMaster_
 * metadata into static fields. put gathers the entity's values through a chain of collect calls:
 * the first opens the native put, the middle ones add values, and the last one closes it and
 * returns the ID. That ID is then written back into the entity.
 */
package com.calsarel.beaconmodule.database.dbEntity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation for {@link BeaconMaster}.
 */
public final class BeaconMasterCursor extends Cursor<BeaconMaster> {
    /**
     * Lets the box build a cursor tied to a given transaction and native cursor handle.
     */
    static final class Factory implements CursorFactory<BeaconMaster> {

        @Override
        public Cursor<BeaconMaster> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BeaconMasterCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads beaconId from an entity through the generated metadata rather than through the
     * cursor's own logic.
     */
    private static final BeaconMaster_.BeaconMasterIdGetter ID_GETTER = BeaconMaster_.__ID_GETTER;

    /**
     * Cached once at class load; each tags a value in put so the store knows which property it
     * belongs to.
     */
    private final static int __ID_beaconType = BeaconMaster_.beaconType.id;
    private final static int __ID_uuid = BeaconMaster_.uuid.id;
    private final static int __ID_major = BeaconMaster_.major.id;
    private final static int __ID_minor = BeaconMaster_.minor.id;
    private final static int __ID_name = BeaconMaster_.name.id;
    private final static int __ID_isMonitoringWithMajor = BeaconMaster_.isMonitoringWithMajor.id;
    private final static int __ID_isMonitoringWithMinor = BeaconMaster_.isMonitoringWithMinor.id;
    private final static int __ID_siteId = BeaconMaster_.siteId.id;
    private final static int __ID_rssiServer = BeaconMaster_.rssiServer.id;
    private final static int __ID_thresholdInside = BeaconMaster_.thresholdInside.id;
    private final static int __ID_thresholdOutside = BeaconMaster_.thresholdOutside.id;
    private final static int __ID_isDiscTypeMonitoring = BeaconMaster_.isDiscTypeMonitoring.id;
    private final static int __ID_isDetected = BeaconMaster_.isDetected.id;
    private final static int __ID_currentRSSI = BeaconMaster_.currentRSSI.id;
    private final static int __ID_inStateCount = BeaconMaster_.inStateCount.id;
    private final static int __ID_outStateCount = BeaconMaster_.outStateCount.id;
    private final static int __ID_distance = BeaconMaster_.distance.id;
    private final static int __ID_createdDate = BeaconMaster_.createdDate.id;
    private final static int __ID_updatedDate = BeaconMaster_.updatedDate.id;

    public BeaconMasterCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BeaconMaster_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BeaconMaster entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BeaconMaster entity) {
        // A null string has its property ID replaced by 0, which marks that slot as empty so no
        // value is written for it. For example, a null name gives __id_name = 0.
        String uuid = entity.getUuid();
        int __id_uuid = uuid != null ? __ID_uuid : 0;
        String major = entity.getMajor();
        int __id_major = major != null ? __ID_major : 0;
        String minor = entity.getMinor();
        int __id_minor = minor != null ? __ID_minor : 0;
        String name = entity.getName();
        int __id_name = name != null ? __ID_name : 0;
        String createdDate = entity.getCreatedDate();
        int __id_createdDate = createdDate != null ? __ID_createdDate : 0;
        String updatedDate = entity.getUpdatedDate();
        int __id_updatedDate = updatedDate != null ? __ID_updatedDate : 0;

        // Flag 1 starts the put, 0 continues it, 2 completes it.
        collect400000(cursor, 0, 1,
                __id_uuid, uuid, __id_major, major, __id_minor, minor, __id_name, name);
        // Continues the put with the two date strings, where the two 0/null pairs are unused
        // string slots, and six ints. The float and double slots carry ID 0 and are ignored.
        collect313311(cursor, 0, 0,
                __id_createdDate, createdDate, __id_updatedDate, updatedDate, 0, null, 0, null,
                __ID_beaconType, entity.getBeaconType(), __ID_siteId, entity.getSiteId(), __ID_rssiServer, entity.getRssiServer(), __ID_thresholdInside, entity.getThresholdInside(),
                __ID_thresholdOutside, entity.getThresholdOutside(), __ID_currentRSSI, entity.getCurrentRSSI(), 0, 0.0F,
                0, 0.0);
        // Adds three more ints and the first boolean, which is encoded as 1 or 0.
        collect004000(cursor, 0, 0,
                __ID_inStateCount, entity.getInStateCount(), __ID_outStateCount, entity.getOutStateCount(), __ID_distance, entity.getDistance(), __ID_isMonitoringWithMajor, entity.isMonitoringWithMajor() ? 1 : 0);
        // Flag 2 finishes the put and passes the entity's current ID; the final 0,0 pair is an
        // empty slot. If beaconId is 0 the store assigns a new ID, otherwise the existing object
        // is overwritten.
        long __id = collect004000(cursor, entity.getBeaconId(), 2,
                __ID_isMonitoringWithMinor, entity.isMonitoringWithMinor() ? 1 : 0, __ID_isDiscTypeMonitoring, entity.isDiscTypeMonitoring() ? 1 : 0, __ID_isDetected, entity.isDetected() ? 1 : 0, 0, 0);
        // Storing the returned ID on the entity means a later put of the same object updates it
        // instead of inserting a copy.
        entity.setBeaconId(__id);
        return __id;
    }
}
