/*
 * Writes DbFile objects into the store: the factory creates cursors bound to a transaction, and
 * put packs the entity's properties into one native collect call, using the stored property ids
 * read from DbFile_.
 */
package com.ixremex.sitelibrary.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DbFileCursor extends Cursor<DbFile> {

    static final class Factory implements CursorFactory<DbFile> {
        public Cursor<DbFile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DbFileCursor(tx, cursor, boxStore);
        }
    }

    private static final DbFile_.DbFileIdGetter ID_GETTER = DbFile_.__ID_GETTER;


    private static final int __ID_url = DbFile_.url.id;
    private static final int __ID_filePath = DbFile_.filePath.id;
    private static final int __ID_fileType = DbFile_.fileType.id;

    public DbFileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DbFile_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DbFile entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DbFile entity) {
        String url = entity.getUrl();
        // A property id of 0 marks a slot as unused, so a null url or filePath is not written at
        // all rather than stored as an empty value.
        int id2 = url != null ? __ID_url : 0;
        String filePath = entity.getFilePath();
        int id3 = filePath != null ? __ID_filePath : 0;

        // The call has a fixed layout: string pairs first, then a byte-array pair, then long, int,
        // float and double pairs, with id 0 in each unused slot; fileType travels in the first
        // long slot, widened from int.
        long __assignedId = collect313311(cursor, entity.getFileId(),
                3, id2, url, id3, filePath,
                0, null, 0, null, __ID_fileType, entity.getFileType(),
                0, 0L,
                0, 0L,
                0, 0, 0, 0,
                0, 0, 0, 0.0F,
                0, 0.0);
        // Copying the returned id back means an entity put with fileId 0 carries its assigned id
        // afterwards, so a later put updates that row instead of inserting a new one.
        entity.setFileId(__assignedId);
        return __assignedId;
    }
}
