/*
 * Describes DbPromoCollection's schema to ObjectBox. It holds one Property per persisted field,
 * the id property, the entity id and names, an id getter and a cursor factory.
 * DbPromoCollectionCursor reads the numeric ids of these properties when it writes, and the public
 * Property constants are also available for queries. All of this is static and built once when the
 * class loads.
 */
package com.ixremex.promotionlibrary.database.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.ixremex.networkinterface.entity.StylingEntity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DbPromoCollection_ implements EntityInfo<DbPromoCollection> {

    /**
     * Must stay the first static field. The Property initializers below run in textual order and
     * would otherwise receive null.
     */
    public final static DbPromoCollection_ __INSTANCE = new DbPromoCollection_();
    /**
     * The arguments are the ordinal, the property id in the model, the Java type, the name,
     * whether it is the id, and the database name. id is the only property flagged true.
     */
    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property siteId = new Property(__INSTANCE, 1, 2, int.class, "siteId");
    /**
     * Held as a String in the database. The last two arguments name the converter and the
     * StylingEntity type it produces on the Java side.
     */
    public static final Property title = new Property(__INSTANCE, 2, 3, String.class, "title", false, "title", DbPromoCollection.StylingDataConverter.class, StylingEntity.class);
    public static final Property description = new Property(__INSTANCE, 3, 4, String.class, "description", false, "description", DbPromoCollection.StylingDataConverter.class, StylingEntity.class);
    public static final Property priority = new Property(__INSTANCE, 4, 5, int.class, "priority");
    /**
     * Uses ContentObjDataConverter, like thumbnail and html.
     */
    public static final Property tile = new Property(__INSTANCE, 5, 6, String.class, "tile", false, "tile", DbPromoCollection.ContentObjDataConverter.class, ContentObjectEntity.class);
    public static final Property thumbnail = new Property(__INSTANCE, 6, 7, String.class, "thumbnail", false, "thumbnail", DbPromoCollection.ContentObjDataConverter.class, ContentObjectEntity.class);
    public static final Property startDate = new Property(__INSTANCE, 7, 8, String.class, "startDate");
    public static final Property endDate = new Property(__INSTANCE, 8, 9, String.class, "endDate");
    public static final Property type = new Property(__INSTANCE, 9, 10, String.class, "type");
    public static final Property allowShare = new Property(__INSTANCE, 10, 11, boolean.class, "allowShare");
    public static final Property shareURL = new Property(__INSTANCE, 11, 12, String.class, "shareURL");
    public static final Property html = new Property(__INSTANCE, 12, 13, String.class, "html", false, "html", DbPromoCollection.ContentObjDataConverter.class, ContentObjectEntity.class);
    public static final Property promotionId = new Property(__INSTANCE, 13, 14, String.class, "promotionId");
    public static final Property isGeoFenced = new Property(__INSTANCE, 14, 15, boolean.class, "isGeoFenced");
    public static final Property isMicroFenced = new Property(__INSTANCE, 15, 16, boolean.class, "isMicroFenced");
    /**
     * Has ordinal 16 but property id 20. Ordinals follow the order of __ALL_PROPERTIES, while ids
     * need not, and the cursor only looks up .id.
     */
    public static final Property isWebURL = new Property(__INSTANCE, 16, 20, boolean.class, "isWebURL");
    public static final Property insertedAt = new Property(__INSTANCE, 17, 17, int.class, "insertedAt");
    public static final Property bodyStyling = new Property(__INSTANCE, 18, 18, String.class, "bodyStyling", false, "bodyStyling", DbPromoCollection.StylingDataConverter.class, StylingEntity.class);
    public static final Property playButton = new Property(__INSTANCE, 19, 19, String.class, "playButton", false, "playButton", DbPromoCollection.StylingDataConverter.class, StylingEntity.class);
    /**
     * The order matches the ordinals 0 through 19 given above.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id, siteId, title, description, priority, tile, thumbnail, startDate, endDate, type, allowShare, shareURL, html, promotionId, isGeoFenced, isMicroFenced, isWebURL, insertedAt, bodyStyling, playButton
    };
    public static final Property __ID_PROPERTY = id;
    public static final CursorFactory<DbPromoCollection> __CURSOR_FACTORY = new DbPromoCollectionCursor.Factory();
    /**
     * Package-private. DbPromoCollectionCursor reads it as its ID_GETTER.
     */
    static final DbPromoCollectionIdGetter __ID_GETTER = new DbPromoCollectionIdGetter();

    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public java.lang.Class<DbPromoCollection> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public IdGetter<DbPromoCollection> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<DbPromoCollection> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * The entity id is 1 within the model. The entity name and the database name are the same
     * string.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "DbPromoCollection";

    public static final String __DB_NAME = "DbPromoCollection";

    public static final java.lang.Class<DbPromoCollection> __ENTITY_CLASS = DbPromoCollection.class;

    /**
     * Delegates to DbPromoCollection.getId, so the store sees whatever id the entity currently
     * holds.
     */
    static final class DbPromoCollectionIdGetter implements IdGetter<DbPromoCollection> {
        public long getId(DbPromoCollection object) {
            return object.getId();
        }
    }

}
