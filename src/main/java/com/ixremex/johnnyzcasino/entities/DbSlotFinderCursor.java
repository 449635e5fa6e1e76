/*
 * Writes DbSlotFinder objects into the store described by DbSlotFinder_. put reads the two value
 * fields, turns the response into JSON through its own DataConverter instance, and hands the id,
 * the JSON and the version to the native collect call. It then copies the returned id back into
 * the entity. Factory creates one cursor per transaction.
 */
package com.ixremex.johnnyzcasino.entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("ALL")
public final class DbSlotFinderCursor extends Cursor<DbSlotFinder> {
    private static final DbSlotFinder_.DbSlotFinderIdGetter ID_GETTER = DbSlotFinder_.__ID_GETTER;

    private final DbSlotFinder.DataConverter slotFinderResponseEntityConverter = new DbSlotFinder.DataConverter();
    private static final int __ID_slotFinderResponseEntity = DbSlotFinder_.slotFinderResponseEntity.id;
    private static final int __ID_version = DbSlotFinder_.version.id;

    public DbSlotFinderCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DbSlotFinder_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DbSlotFinder entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DbSlotFinder entity) {
        SlotFinderResponseEntity slotFinderResponseEntity = entity.getSlotFinderResponseEntity();
        // When a value is null, 0 is passed in place of its property id, so that null field is not
        // paired with a real property.
        int __id1 = slotFinderResponseEntity != null ? __ID_slotFinderResponseEntity : 0;
        String version = entity.getVersion();
        int __id2 = version != null ? __ID_version : 0;

        long __assignedId = collect313311(cursor, entity.getSiteId(), 3, __id1, slotFinderResponseEntity != null ?
                        slotFinderResponseEntityConverter.convertToDatabaseValue(slotFinderResponseEntity) : null,
                __id2, version, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0,
                0, 0, 0, 0, 0.0F, 0, 0.0);

        // The store's returned id is written back, so the caller's object carries the id it was
        // saved under.
        entity.setSiteId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<DbSlotFinder> {
        @Override
        public Cursor<DbSlotFinder> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DbSlotFinderCursor(tx, cursor, boxStore);
        }
    }
}
