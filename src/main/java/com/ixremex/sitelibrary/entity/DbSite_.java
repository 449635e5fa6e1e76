/*
 * Describes the DbSite entity to ObjectBox: its numeric id, its names, three stored properties, a
 * cursor factory and an id getter. MyObjectBox.builder registers __INSTANCE. The interface methods
 * below each return one of the static constants.
 */
package com.ixremex.sitelibrary.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DbSite".
 */
public final class DbSite_ implements EntityInfo<DbSite> {

    /**
     * Must agree with the id 1 given to "DbSite" in MyObjectBox.getModel.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "DbSite";
    public static final String __DB_NAME = "DbSite";

    public static final Class<DbSite> __ENTITY_CLASS = DbSite.class;
    public static final CursorFactory<DbSite> __CURSOR_FACTORY = new DbSiteCursor.Factory();
    static final DbSiteIdGetter __ID_GETTER = new DbSiteIdGetter();

    /**
     * Must stay declared above the Property fields, which take it as their owner during static
     * initialization; moved below them, they would receive null.
     */
    public final static DbSite_ __INSTANCE = new DbSite_();

    /**
     * The second arguments 0, 1 and 2 follow the order of the properties in __ALL_PROPERTIES below.
     */
    public final static Property id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * The third arguments, 1 to 3, equal each property's id in MyObjectBox.getModel.
     * casinoSiteCollection is stored as a String column, and DbSite.DataConverter converts it to
     * and from CasinoSiteCollection.
     */
    public final static Property casinoSiteCollection = new Property(__INSTANCE, 1, 2, String.class, "casinoSiteCollection", false, "casinoSiteCollection", DbSite.DataConverter.class, CasinoSiteCollection.class);
    public final static Property version = new Property(__INSTANCE, 2, 3, String.class, "version");

    public final static Property[] __ALL_PROPERTIES = new Property[] {
            id,
            casinoSiteCollection,
            version
    };

    /**
     * The id property is the only one built with true as its sixth argument.
     */
    public final static Property __ID_PROPERTY = id;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<DbSite> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DbSite> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DbSite> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class DbSiteIdGetter implements IdGetter<DbSite> {
        @Override
        public long getId(DbSite object) {
            // The key comes from DbSite.getId, so a null object fails here with a
            // NullPointerException.
            return object.getId();
        }
    }

}
