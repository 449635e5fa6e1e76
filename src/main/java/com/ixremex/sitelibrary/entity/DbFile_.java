/*
 * Describes DbFile to ObjectBox: the property descriptors that queries such as those on
 * DbFile_.fileType and DbFile_.url are built from, the cursor factory that writes rows, and the
 * getter that reads the id. Static fields are initialized in declaration order, so __INSTANCE
 * exists before the Property fields that take it as their owner.
 */
package com.ixremex.sitelibrary.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties info for query building.
 */
public final class DbFile_ implements EntityInfo<DbFile> {

    // @formatter:off
    public static final String __DB_NAME = "DbFile";
    /**
     * Entity id within the stored model; getEntityId returns the same literal, so both must change
     * together.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "DbFile";
    public static final Class<DbFile> __ENTITY_CLASS = DbFile.class;
    public static final CursorFactory<DbFile> __CURSOR_FACTORY = new DbFileCursor.Factory();
    @Internal
    static final DbFileIdGetter __ID_GETTER = new DbFileIdGetter();

    public final static DbFile_ __INSTANCE = new DbFile_();

    /**
     * First number is the position in __ALL_PROPERTIES, second the stored property id; the true
     * flag marks fileId as the entity id. Stored ids must stay unchanged for existing data to be
     * read.
     */
    public final static Property fileId = new Property(__INSTANCE, 0, 3, long.class, "fileId", true, "fileId");
    /**
     * DbFileCursor copies url.id, filePath.id and fileType.id into its own constants, so the
     * stored ids given here decide how each written value is tagged.
     */
    public final static Property url = new Property(__INSTANCE, 1, 1, String.class, "url");
    public final static Property filePath = new Property(__INSTANCE, 2, 2, String.class, "filePath");
    /**
     * Declared as int.class; queries compare it against the DbFile.FileType constants.
     */
    public final static Property fileType = new Property(__INSTANCE, 3, 4, int.class, "fileType");


    /**
     * The order must match the position numbers given to each Property above.
     */
    public final static Property[] __ALL_PROPERTIES = {
        fileId,
        url,
        filePath,
        fileType
    };
    
    /**
     * fileId is the id property, which matches the true flag in its descriptor and the value
     * DbFileIdGetter returns.
     */
    public final static Property __ID_PROPERTY = fileId;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<DbFile> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DbFile> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "DbFile";
    }

    @Override
    public String getEntityName() {
        return "DbFile";
    }

    @Override
    public Class<DbFile> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    /**
     * Reads the id straight from getFileId; DbFileCursor.getId delegates here.
     */
    @Internal
    static final class DbFileIdGetter implements IdGetter<DbFile> {
        @Override
        public long getId(DbFile object) {
            return object.getFileId();
        }
    }

}
