/*
 * Turns DbPromoFile objects into ObjectBox writes and reads back their ids, taking property ids
 * from DbPromoFile_ so the column numbers live in one place. Factory is how the store gets a
 * cursor bound to a given transaction and native handle.
 */
package com.ixremex.promotionlibrary.database.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for reading and writing {@link DbPromoFile} entities.
 */
public final class DbPromoFileCursor extends Cursor<DbPromoFile> {

    private static final DbPromoFile_.DbPromoFileIdGetter ID_GETTER = DbPromoFile_.__ID_GETTER;

    // property IDs
    private static final int __ID_url = DbPromoFile_.url.id;
    private static final int __ID_filePath = DbPromoFile_.filePath.id;
    private static final int __ID_siteId = DbPromoFile_.siteId.id;

    public DbPromoFileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DbPromoFile_.__INSTANCE, boxStore);
    }

    // put implementation
    @Override
    public final long put(DbPromoFile data) {
        String url = data.getUrl();
        // A null string is passed with property id 0, the same 0 the unused slots below get,
        // instead of its real id.
        int __id_url = url != null ? __ID_url : 0;
        String filePath = data.getFilePath();
        int __id_filePath = filePath != null ? __ID_filePath : 0;
        // siteId is a primitive int, so it always goes in with its own property id.
        long __id = collect313311(cursor, data.getId(), 3,
                __id_url, url, __id_filePath, filePath, 0, null, 0, null, __ID_siteId, data.getSiteId(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0);
        // The id collect313311 returns replaces the object's, so the caller's object holds the
        // stored id once put returns.
        data.setId(__id);
        return __id;
    }

    @Override
    public final long getId(DbPromoFile data) {
        return ID_GETTER.getId(data);
    }

    static final class Factory implements CursorFactory<DbPromoFile> {
        @Override
        public Cursor<DbPromoFile> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new DbPromoFileCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
