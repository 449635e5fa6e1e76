/*
 * ObjectBox cursor that writes DbMessageCollectionEntity records. Its factory is exposed through
 * DbMessageCollectionEntity_, and put converts the message list into its JSON column before
 * passing the record to the native collect call. The id that call returns is written back into the
 * entity, so the caller's object carries the stored key.
 */
package com.calsarel.inboxlibrary.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor class for {@link DbMessageCollectionEntity}. Used internally by ObjectBox; code must be public for access from generated code.
 */
public final class DbMessageCollectionEntityCursor extends Cursor<DbMessageCollectionEntity> {
    static final class Factory implements CursorFactory<DbMessageCollectionEntity> {
        @Override
        public Cursor<DbMessageCollectionEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new DbMessageCollectionEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final DbMessageCollectionEntity_.DbMessageCollectionEntityIdGetter ID_GETTER = DbMessageCollectionEntity_.__ID_GETTER;

    /**
     * Column id of the message list from the entity metadata; put passes 0 instead, with a null
     * value, when the list is null.
     */
    private final static int __ID_messageDetailEntityList = DbMessageCollectionEntity_.messageDetailEntityList.id;

    /**
     * One converter per cursor, reused for every put it performs.
     */
    private final DbMessageCollectionEntity.DataConverter messageDetailEntityListConverter = new DbMessageCollectionEntity.DataConverter();

    public DbMessageCollectionEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DbMessageCollectionEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DbMessageCollectionEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(DbMessageCollectionEntity entity) {
        // A null list skips the JSON conversion entirely.
        List<MessageDetailEntity> messageDetailEntityList = entity.getMessageDetailEntityList();
        int __id2 = messageDetailEntityList != null ? __ID_messageDetailEntityList : 0;


        // Only the list column carries data here; the remaining zero and null arguments fill slots
        // of the fixed-shape call that this entity does not use.
        long casinoSiteId = collect313311(this.cursor, entity.getCasinoSiteId(), 3, __id2,
                __id2 != 0 ? messageDetailEntityListConverter.convertToDatabaseValue(messageDetailEntityList) : null, 0,
                null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The id the store returns is copied onto the entity and also returned to the caller.
        entity.setCasinoSiteId(casinoSiteId);

        return casinoSiteId;
    }
}
