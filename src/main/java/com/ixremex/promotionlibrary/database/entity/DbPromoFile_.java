package com.ixremex.promotionlibrary.database.entity;

import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.g;

/**
 * Names and numbers here repeat those of the DbPromoFile entry in MyObjectBox.getModel, so change
 * both together.
 */
public final class DbPromoFile_ implements c_2<DbPromoFile> {

    public static final String __DB_NAME = "DbPromoFile";
    /**
     * Same value as the entity number given to DbPromoFile in MyObjectBox and as the literal
     * returned by getEntityId.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "DbPromoFile";
    public static final Class<DbPromoFile> __ENTITY_CLASS = DbPromoFile.class;
    public static final b_2<DbPromoFile> __CURSOR_FACTORY = new DbPromoFileCursor.Factory();
    static final DbPromoFileIdGetter __ID_GETTER = new DbPromoFileIdGetter();
    /**
     * The second argument, 1 to 4 across the four properties, matches the number each property
     * gets in MyObjectBox.
     */
    public static final g id =
        new g(0, 1, long.class, "id", true, "id");

    public static final g<DbPromoFile> url =
        new g(1, 2, String.class, "url");

    public static final g filePath =
        new g(2, 3, String.class, "filePath");

    public static final g siteId =
        new g(3, 4, int.class, "siteId");

    public static final g[] __ALL_PROPERTIES = new g[]{
        id,
        url,
        filePath,
        siteId
    };

    public static final g __ID_PROPERTY = id;
    public static final DbPromoFile_ __INSTANCE = new DbPromoFile_();

    static final class DbPromoFileIdGetter implements io.objectbox.a.c_2<DbPromoFile> {
        @Override
        public long getId(DbPromoFile object) {
            return object.getId();
        }
    }

    @Override
    public String getDbName() {
        // Returns a literal rather than __DB_NAME, so the two must be kept in step by hand.
        return "DbPromoFile";
    }

    @Override
    public Class<DbPromoFile> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public String getEntityName() {
        return "DbPromoFile";
    }

    public g getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public g[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public b_2<DbPromoFile> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.a.c_2<DbPromoFile> getIdGetter() {
        return __ID_GETTER;
    }

}
