/*
 * Writes DbEventCollectionEntity rows for ObjectBox. put converts the list to JSON, passes the id
 * and that one string property to the native collect call, and copies the returned id back into
 * the entity. The property id and id getter come from DbEventCollectionEntityInfo, and Factory,
 * also referenced there, is how the store creates these cursors.
 */
package com.ixremex.johnnyzcasino.calendar.entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import com.ixremex.johnnyzcasino.calendar.entities.CursorFactory;

import java.util.List;

/**
 * Cursor implementation for "DbEventCollectionEntity".
 */

public final class DbEventCollectionEntityCursor extends Cursor<DbEventCollectionEntity> {
    /**
     * Shared id getter that returns casinoSiteId, used by getId.
     */
    private static final DbEventCollectionEntityInfo.EntityIdGetter idGetter = DbEventCollectionEntityInfo.idGetter;
    /**
     * Each cursor has its own converter instance; it keeps no state between calls.
     */
    private final DbEventCollectionEntity.DataConverter dataConverter = new DbEventCollectionEntity.DataConverter();
    /**
     * Property id of the list column, read from the entity info so both classes agree on it.
     */
    private static final int eventObjectResponseId = DbEventCollectionEntityInfo.eventObjectResponseProperty.id;

    public DbEventCollectionEntityCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, DbEventCollectionEntityInfo.instance, boxStore);
    }

    @Override
    public final long getId(DbEventCollectionEntity entity) {
        return idGetter.getId(entity);
    }

    /** Creates cursors for this entity. */
    static final class Factory implements CursorFactory<DbEventCollectionEntity> {
        @Override
        public Cursor<DbEventCollectionEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DbEventCollectionEntityCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long put(DbEventCollectionEntity entity) {
        List<Object> eventObjectResponse = entity.getEventObjectResponse();
        // A zero id marks a slot as unused, like the padding slots in the call below. A null list
        // therefore writes no value, and the converter is skipped.
        int eventObjectResponseIndex = eventObjectResponse != null ? eventObjectResponseId : 0;
        String eventObjectResponsePropertyConverted = eventObjectResponseIndex != 0 ? dataConverter.convertToDatabaseValue(eventObjectResponse) : null;

        // Only the id and one string slot carry data; every other string, long, int, float and
        // double slot is padded with zero ids.
        long assignedId = collect313311(
                cursor, entity.getCasinoSiteId(), 3,
                eventObjectResponseIndex, eventObjectResponsePropertyConverted,
                        0, null,
                        0, null,
                        0, null,
                        0, 0L, 0, 0L, 0, 0L,
                        0, 0, 0, 0, 0, 0,
                        0, 0.0F, 0, 0.0);
        // The id the store used is written back, so the entity matches its stored row after put.
        entity.setCasinoSiteId(assignedId);
        return assignedId;
    }
}
