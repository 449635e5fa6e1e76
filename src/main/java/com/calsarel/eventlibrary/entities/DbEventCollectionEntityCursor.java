/*
 * Writes DbEventCollectionEntity objects into the store for ObjectBox: put reads the entity's id
 * and event list, turns the list into JSON with the entity's own converter, and passes both to one
 * native collect call, while the nested Factory lets the store create this cursor.
 */
package com.calsarel.eventlibrary.entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor for the "DbEventCollectionEntity" entity.
 */
public final class DbEventCollectionEntityCursor extends Cursor<DbEventCollectionEntity> {
    private static final DbEventCollectionEntity_.DbEventCollectionEntityIdGetter ID_GETTER = DbEventCollectionEntity_.__ID_GETTER;

    private static final int __ID_eventObjectResponse = DbEventCollectionEntity_.eventObjectResponse.id;

    private final DbEventCollectionEntity.DataConverter eventObjectResponseConverter = new DbEventCollectionEntity.DataConverter();

    public DbEventCollectionEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DbEventCollectionEntity_.__INSTANCE, boxStore);

    }

    @Override
    public final long getId(DbEventCollectionEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DbEventCollectionEntity entity) {
        List<EventObjectResponse> eventObjectResponse = entity.getEventObjectResponse();
        // A null list gives property id 0, which leaves the string slot empty and skips the
        // converter entirely.
        int __id2 = eventObjectResponse != null ? __ID_eventObjectResponse : 0;

        // Only one string slot is used; every other slot gets id 0 and a null or zero value.
        long casinoSiteId = collect313311(cursor, entity.getCasinoSiteId(), 3, __id2,
                __id2 != 0 ? eventObjectResponseConverter.convertToDatabaseValue(eventObjectResponse) : null,
                0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0,
                0, 0, 0, 0, 0.0F, 0, 0.0);

        // The id the store returns is copied back, so the entity holds the key it was saved under.
        entity.setCasinoSiteId(casinoSiteId);
        return casinoSiteId;
    }

    static final class Factory implements CursorFactory<DbEventCollectionEntity> {
        @Override
        public Cursor<DbEventCollectionEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DbEventCollectionEntityCursor(tx, cursor, boxStore);
        }
    }
}
