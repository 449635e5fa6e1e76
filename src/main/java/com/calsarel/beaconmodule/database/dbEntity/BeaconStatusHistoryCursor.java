/*
 * Writes a BeaconStatusHistory into the store by handing its fields, keyed by the property numbers
 * from BeaconStatusHistory_, to two collect calls. The Factory is what BeaconStatusHistory_ gives
 * as its cursor factory, so the store builds this cursor through it. put returns the key and also
 * stores it back into the entity.
 */
package com.calsarel.beaconmodule.database.dbEntity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BeaconStatusHistoryCursor extends Cursor<BeaconStatusHistory> {
    private final static BeaconStatusHistory_.BeaconStatusHistoryIdGetter ID_GETTER = BeaconStatusHistory_.__ID_GETTER;


    /**
     * Each is the third Property argument from BeaconStatusHistory_, e.g. timeStamp gives 2,
     * status 3 and casinoSiteId 10.
     */
    private final static int __ID_timeStamp = BeaconStatusHistory_.timeStamp.id;
    private final static int __ID_status = BeaconStatusHistory_.status.id;
    private final static int __ID_major = BeaconStatusHistory_.major.id;
    private final static int __ID_minor = BeaconStatusHistory_.minor.id;
    private final static int __ID_name = BeaconStatusHistory_.name.id;
    private final static int __ID_uuid = BeaconStatusHistory_.uuid.id;
    private final static int __ID_casinoSiteId = BeaconStatusHistory_.casinoSiteId.id;

    public BeaconStatusHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BeaconStatusHistory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BeaconStatusHistory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BeaconStatusHistory entity) {
        // A string's number becomes 0 when its value is null, which leaves that slot out of the
        // collect call; e.g. a null major gives __id2 = 0 while a non-null minor still goes under
        // 7.
        int __id2 = 0;
        String major = entity.getMajor();
        __id2 = major != null ? __ID_major : 0;
        int __id3 = 0;
        String minor = entity.getMinor();
        __id3 = minor != null ? __ID_minor : 0;
        int __id4 = 0;
        String name = entity.getName();
        __id4 = name != null ? __ID_name : 0;
        int __id5 = 0;
        String uuid = entity.getUuid();
        __id5 = uuid != null ? __ID_uuid : 0;

        collect400000(this.cursor, 0, 1, __id2, major, __id3, minor,
                __id4, name, __id5, uuid);

        // The strings went first with 0 as key and 1; this last call carries the entity's key and
        // 2, and its return is the key. The unused fourth slot is passed as 0, 0.
        long key=collect004000(this.cursor, entity.getBeaconId(), 2, __ID_timeStamp, entity.getTimeStamp(), __ID_status,
                entity.getStatus(), __ID_casinoSiteId, entity.getCasinoSiteId(), 0, 0);

        entity.setBeaconId(key);

        return key;
    }

    static final class Factory implements CursorFactory<BeaconStatusHistory> {
        public Cursor<BeaconStatusHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BeaconStatusHistoryCursor(tx, cursor, boxStore);
        }
    }
}
