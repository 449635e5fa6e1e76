/*
 * Writes DbSite objects into the store. This cursor's DataConverter turns the collection into
 * JSON, put passes that JSON with the version in one native collect call, and the assigned id is
 * copied back onto the entity. The nested factory creates a cursor bound to a transaction.
 */
package com.ixremex.sitelibrary.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DbSiteCursor extends Cursor<DbSite> {

    private static final DbSite_.DbSiteIdGetter ID_GETTER = DbSite_.__ID_GETTER;


    private static final int __ID_casinoSiteCollection = DbSite_.casinoSiteCollection.id;
    private static final int __ID_version = DbSite_.version.id;

    /**
     * One converter per cursor, though each conversion still builds its own Gson instance.
     */
    private final DbSite.DataConverter casinoSiteCollectionConverter =
            new DbSite.DataConverter();

    public DbSiteCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DbSite_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DbSite entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DbSite entity) {
        CasinoSiteCollection casinoSiteCollection = entity.getCasinoSiteCollection();
        // Zero marks a slot as unused, so a null collection or version is skipped, and the
        // converter runs only when there is a collection to convert.
        int id2 = casinoSiteCollection != null ? __ID_casinoSiteCollection : 0;
        String version = entity.getVersion();
        int id3 = version != null ? __ID_version : 0;

        // Two string slots carry the JSON and the version; every other slot of the fixed layout
        // gets id 0 and an empty value.
        long __assignedId = collect313311(cursor, entity.getId(),
                3, id2,
                id2 != 0 ? casinoSiteCollectionConverter.convertToDatabaseValue(casinoSiteCollection) : null,
                id3, version, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // A nonzero id, such as the one CasinoDBManager copies from the collection, comes back
        // unchanged, while an id of 0 returns a freshly assigned one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DbSite> {
        @Override
        public Cursor<DbSite> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DbSiteCursor(tx, cursor, boxStore);
        }
    }
}
