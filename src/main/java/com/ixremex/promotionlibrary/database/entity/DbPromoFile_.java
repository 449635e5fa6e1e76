/*
 * Describes the DbPromoFile entity to ObjectBox: its name, entity id 2, its four properties in
 * order, which one is the id, and the factory and id getter used for cursors and id reads.
 * MyObjectBox registers __INSTANCE with the store builder, and DbPromoFileCursor reads its
 * property ids from the Property fields here. Names and numbers here must agree with the model
 * built in MyObjectBox, where DbPromoFile is also entity 2.
 */
package com.ixremex.promotionlibrary.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DbPromoFile_ implements EntityInfo<DbPromoFile> {

    public static final String __DB_NAME = "DbPromoFile";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "DbPromoFile";
    public static final Class<DbPromoFile> __ENTITY_CLASS = DbPromoFile.class;
    public static final CursorFactory<DbPromoFile> __CURSOR_FACTORY = new DbPromoFileCursor.Factory();
    static final DbPromoFileIdGetter __ID_GETTER = new DbPromoFileIdGetter();
    // __INSTANCE is assigned further down, so it is still null while these properties are built.
    /**
     * The third argument, 1 to 4 across the four properties, matches the number each property
     * gets in MyObjectBox.
     */
    public static final Property id =
        new Property(DbPromoFile_.__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<DbPromoFile> url =
        new Property(DbPromoFile_.__INSTANCE, 1, 2, String.class, "url");

    public static final Property filePath =
        new Property(DbPromoFile_.__INSTANCE, 2, 3, String.class, "filePath");

    public static final Property siteId =
        new Property(DbPromoFile_.__INSTANCE, 3, 4, int.class, "siteId");

    /**
     * The order here follows the second Property argument, 0 for id through 3 for siteId.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
        id,
        url,
        filePath,
        siteId
    };

    /**
     * Only id was built with the true flag, and it is what getIdProperty returns.
     */
    public static final Property __ID_PROPERTY = id;
    public static final DbPromoFile_ __INSTANCE = new DbPromoFile_();

    static final class DbPromoFileIdGetter implements IdGetter<DbPromoFile> {
        @Override
        public long getId(DbPromoFile object) {
            // DbPromoFileCursor.getId goes through this getter, which just reads the object's own
            // id.
            return object.getId();
        }
    }

    @Override
    public String getDbName() {
        // Same literal as __DB_NAME and __ENTITY_NAME; change it together with them and with the
        // name given to modelBuilder.entity in MyObjectBox.
        return "DbPromoFile";
    }

    @Override
    public Class<DbPromoFile> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns the literal 2 rather than __ENTITY_ID; both must equal the number given to
        // DbPromoFile in MyObjectBox.
        return 2;
    }

    @Override
    public String getEntityName() {
        return "DbPromoFile";
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<DbPromoFile> getCursorFactory() {
        // One shared factory; each createCursor call on it still builds a new DbPromoFileCursor.
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DbPromoFile> getIdGetter() {
        return __ID_GETTER;
    }

}
