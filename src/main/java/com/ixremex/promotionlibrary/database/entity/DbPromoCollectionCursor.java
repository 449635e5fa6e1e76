/*
 * Writes a DbPromoCollection into ObjectBox through the native cursor handle it wraps. put reads
 * the entity's values and sends them in five collect calls, which must run in the order shown. The
 * first call carries flag 1 and id 0, the middle three carry flag 0, and the last carries the
 * entity's current id with flag 2. That last call returns the id the store keeps, and put writes
 * it back to the entity with setId. Styling and content objects are converted to JSON strings,
 * with one converter instance per field, before they are passed.
 */
package com.ixremex.promotionlibrary.database.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.ixremex.networkinterface.entity.StylingEntity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("unused")
public final class DbPromoCollectionCursor extends Cursor<DbPromoCollection> {
    /**
     * Shared with DbPromoCollection_, whose getter returns entity.getId().
     */
    private static final DbPromoCollection_.DbPromoCollectionIdGetter ID_GETTER = DbPromoCollection_.__ID_GETTER;

    /**
     * These constants hold property ids, not ordinals, because ids are what the collect calls
     * take; for example, isWebURL resolves to 20.
     */
    private static final int __ID_siteId = DbPromoCollection_.siteId.id;
    private static final int __ID_title = DbPromoCollection_.title.id;
    private static final int __ID_description = DbPromoCollection_.description.id;
    private static final int __ID_priority = DbPromoCollection_.priority.id;
    private static final int __ID_tile = DbPromoCollection_.tile.id;
    private static final int __ID_thumbnail = DbPromoCollection_.thumbnail.id;
    private static final int __ID_startDate = DbPromoCollection_.startDate.id;
    private static final int __ID_endDate = DbPromoCollection_.endDate.id;
    private static final int __ID_type = DbPromoCollection_.type.id;
    private static final int __ID_allowShare = DbPromoCollection_.allowShare.id;
    private static final int __ID_shareURL = DbPromoCollection_.shareURL.id;
    private static final int __ID_html = DbPromoCollection_.html.id;
    private static final int __ID_promotionId = DbPromoCollection_.promotionId.id;
    private static final int __ID_isGeoFenced = DbPromoCollection_.isGeoFenced.id;
    private static final int __ID_isMicroFenced = DbPromoCollection_.isMicroFenced.id;
    private static final int __ID_isWebURL = DbPromoCollection_.isWebURL.id;
    private static final int __ID_insertedAt = DbPromoCollection_.insertedAt.id;
    private static final int __ID_bodyStyling = DbPromoCollection_.bodyStyling.id;
    private static final int __ID_playButton = DbPromoCollection_.playButton.id;

    /**
     * Each cursor owns its own converter instances. The converters hold no state and only call
     * Gson.
     */
    private final DbPromoCollection.StylingDataConverter titleConverter = new DbPromoCollection.StylingDataConverter();
    private final DbPromoCollection.StylingDataConverter descriptionConverter = new DbPromoCollection.StylingDataConverter();
    private final DbPromoCollection.ContentObjDataConverter tileConverter = new DbPromoCollection.ContentObjDataConverter();
    private final DbPromoCollection.ContentObjDataConverter thumbnailConverter = new DbPromoCollection.ContentObjDataConverter();
    private final DbPromoCollection.ContentObjDataConverter htmlConverter = new DbPromoCollection.ContentObjDataConverter();
    private final DbPromoCollection.StylingDataConverter bodyStylingConverter = new DbPromoCollection.StylingDataConverter();
    private final DbPromoCollection.StylingDataConverter playButtonConverter = new DbPromoCollection.StylingDataConverter();

    /**
     * tx and cursor are the transaction and native cursor handle. The entity's schema comes from
     * DbPromoCollection_.__INSTANCE.
     */
    public DbPromoCollectionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DbPromoCollection_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DbPromoCollection entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final long put(DbPromoCollection entity) {
        StylingEntity title = entity.getTitle();
        // A null value gets property id 0, which leaves its slot out of the record. For example, a
        // null title gives 0, and titleConverter is never called.
        int __id_title = title != null ? __ID_title : 0;
        StylingEntity description = entity.getDescription();
        int __id_description = description != null ? __ID_description : 0;
        ContentObjectEntity tile = entity.getTile();
        int __id_tile = tile != null ? __ID_tile : 0;
        ContentObjectEntity thumbnail = entity.getThumbnail();
        int __id_thumbnail = thumbnail != null ? __ID_thumbnail : 0;

        // flag 1: first put of this entity
        collect400000(this.cursor, 0, 1, __id_title, __id_title != 0 ? titleConverter.convertToDatabaseValue(title) : null,
                __id_description, __id_description != 0 ? descriptionConverter.convertToDatabaseValue(description) : null,
                __id_tile, __id_tile != 0 ? tileConverter.convertToDatabaseValue(tile) : null,
                __id_thumbnail, __id_thumbnail != 0 ? thumbnailConverter.convertToDatabaseValue(thumbnail) : null);

        // Plain strings need no converter, only the null check that sets their property id to 0.
        String startDate = entity.getStartDate();
        int __id_startDate = startDate != null ? __ID_startDate : 0;
        String endDate = entity.getEndDate();
        int __id_endDate = endDate != null ? __ID_endDate : 0;
        String type = entity.getType();
        int __id_type = type != null ? __ID_type : 0;
        String shareURL = entity.getShareURL();
        int __id_shareURL = shareURL != null ? __ID_shareURL : 0;

        // After the cursor handle come id 0 and flag 0, because this call is neither the first nor
        // the last.
        collect400000(this.cursor, 0, 0,
                __id_startDate, startDate,
                __id_endDate, endDate,
                __id_type, type,
                __id_shareURL, shareURL);

        ContentObjectEntity html = entity.getHtml();
        int __id_html = html != null ? __ID_html : 0;
        String promotionId = entity.getPromotionId();
        int __id_promotionId = promotionId != null ? __ID_promotionId : 0;
        StylingEntity bodyStyling = entity.getBodyStyling();
        int __id_bodyStyling = bodyStyling != null ? __ID_bodyStyling : 0;
        StylingEntity playButton = entity.getPlayButton();
        int __id_playButton = playButton != null ? __ID_playButton : 0;

        // Mixes JSON-converted fields with the plain promotionId string. html, bodyStyling and
        // playButton are converted only when they are not null.
        collect400000(this.cursor, 0, 0,
                __id_html, __id_html != 0 ? htmlConverter.convertToDatabaseValue(html) : null,
                __id_promotionId, promotionId, __id_bodyStyling, __id_bodyStyling != 0 ? bodyStylingConverter.convertToDatabaseValue(bodyStyling) : null,
                __id_playButton, __id_playButton != 0 ? playButtonConverter.convertToDatabaseValue(playButton) : null);
        // Numeric and boolean fields are always sent, because primitives cannot be null. Booleans
        // become 1 or 0, and int values are passed as long. The final call's trailing 0, 0 fills
        // its unused fourth slot with id 0.
        collect004000(this.cursor, 0, 0,
                __ID_siteId, entity.getSiteId(),
                __ID_priority, entity.getPriority(),
                __ID_insertedAt, entity.getInsertedAt(),
                __ID_allowShare, entity.isAllowShare() ? 1 : 0);

        // flag 2: completes the put and returns the assigned id
        long __assignedId = collect004000(this.cursor, entity.getId(), 2,
                __ID_isGeoFenced, entity.isGeoFenced() ? 1 : 0,
                __ID_isMicroFenced, entity.isMicroFenced() ? 1 : 0,
                __ID_isWebURL, entity.isWebURL() ? 1 : 0,
                0, 0);

        // Writes the id back so the caller's object holds the id the store reports for the row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Lets the store create this cursor for a given transaction and handle. DbPromoCollection_
     * exposes one instance as __CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<DbPromoCollection> {
        public Cursor<DbPromoCollection> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DbPromoCollectionCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
