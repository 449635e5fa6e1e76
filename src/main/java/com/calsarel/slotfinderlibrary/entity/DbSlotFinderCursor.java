/*
 * ObjectBox cursor that writes DbSlotFinder rows. put reads each field, converts the response
 * object to its JSON string through DbSlotFinder.DataConverter, and passes that string, the
 * version and siteId to collect313311. The id that call returns is written back into siteId, so
 * after put the entity holds the key it was stored under. Factory is what DbSlotFinder_ hands to
 * ObjectBox for creating these cursors within a transaction.
 */
package com.calsarel.slotfinderlibrary.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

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
        // A null field swaps its property id for 0 and its value for null, so absent values are
        // never converted.
        int __id10 = slotFinderResponseEntity != null ? __ID_slotFinderResponseEntity : 0;
        String version = entity.getVersion();
        int __id11 = version != null ? __ID_version : 0;

        long id = collect313311(cursor, entity.getSiteId(), 3, __id10, __id10 != 0 ? slotFinderResponseEntityConverter.convertToDatabaseValue(slotFinderResponseEntity) : null, __id11, __id11 != 0 ? version : null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The entity keeps the id the store returned, which is also what getId reports from now
        // on.
        entity.setSiteId(id);
        return id;
    }

    static final class Factory implements CursorFactory<DbSlotFinder> {
        @Override
        public Cursor<DbSlotFinder> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DbSlotFinderCursor(tx, cursor, boxStore);
        }
    }
}
