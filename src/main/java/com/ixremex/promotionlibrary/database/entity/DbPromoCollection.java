/*
 * Persists a promotion as an ObjectBox entity and converts it back to a Promotion. The public
 * constructor flattens a Promotion, plus a site id and an insertedAt value from the caller, into
 * fields. getPromotion rebuilds a Promotion from those fields. Nested styling and content objects
 * are stored as JSON strings through the two Gson converters declared at the bottom. The
 * no-argument constructor lets ObjectBox instantiate the entity when reading.
 * DbPromoCollectionCursor.put calls setId to write back the id the store reports.
 */
package com.ixremex.promotionlibrary.database.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.ixremex.networkinterface.entity.Promotion;
import com.ixremex.networkinterface.entity.StylingEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Type;

@Entity
public class DbPromoCollection {

    /**
     * The id is assignable, so the store keeps the id copied from promotion.getId() rather than
     * always allocating one. A later put with the same id replaces the earlier row.
     */
    @Id(assignable = true)
    private long id;
    private String promotionId;

    /**
     * Stored as a JSON string through StylingDataConverter. A null value stays null in the
     * database and after reload.
     */
    @Convert(converter = StylingDataConverter.class, dbType = String.class)
    private StylingEntity title;
    @Convert(converter = StylingDataConverter.class, dbType = String.class)
    private StylingEntity description;
    /**
     * Stored as a JSON string through ContentObjDataConverter, the same way as thumbnail and html
     * below.
     */
    @Convert(converter = ContentObjDataConverter.class, dbType = String.class)
    private ContentObjectEntity tile;
    @Convert(converter = ContentObjDataConverter.class, dbType = String.class)
    private ContentObjectEntity thumbnail;

    /**
     * Kept as an int, but getSiteId widens it to a long.
     */
    private int siteId;
    private int insertedAt;
    private int priority;
    private String startDate;
    private String endDate;
    private String type;
    private String shareURL;

    @Convert(converter = ContentObjDataConverter.class, dbType = String.class)
    private ContentObjectEntity html;

    private boolean allowShare;
    private boolean isGeoFenced;
    private boolean isMicroFenced;
    private boolean isWebURL;

    @Convert(converter = StylingDataConverter.class, dbType = String.class)
    private StylingEntity bodyStyling;
    @Convert(converter = StylingDataConverter.class, dbType = String.class)
    private StylingEntity playButton;

    /**
     * siteId and insertedAt come from the caller, not from the Promotion. Every other field is
     * read from promotion, so promotion must not be null.
     */
    public DbPromoCollection(int siteId, int insertedAt, Promotion promotion) {
        this.siteId = siteId;
        this.insertedAt = insertedAt;
        this.id = promotion.getId();
        this.title = promotion.getTitle();
        this.description = promotion.getDescription();
        this.priority = promotion.getPriority();
        this.tile = promotion.getTile();
        this.thumbnail = promotion.getThumbnail();
        this.startDate = promotion.getStartDate();
        this.endDate = promotion.getEndDate();
        this.type = promotion.getType();
        this.allowShare = promotion.isAllowShare();
        this.shareURL = promotion.getShareURL();
        this.html = promotion.getHtml();
        this.promotionId = promotion.getPromotionId();
        this.isGeoFenced = promotion.isGeoFenced();
        this.isMicroFenced = promotion.isMicroFenced();
        this.bodyStyling = promotion.getBodyStyling();
        this.playButton = promotion.getPlayButton();
        this.isWebURL = promotion.isWebURL();
    }

    public DbPromoCollection() {
    }

    public StylingEntity getBodyStyling() {
        return bodyStyling;
    }

    public StylingEntity getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public ContentObjectEntity getHtml() {
        return html;
    }

    public long getId() {
        return id;
    }

    public int getInsertedAt() {
        return insertedAt;
    }

    public StylingEntity getPlayButton() {
        return playButton;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Builds a new Promotion from the stored fields on each call. siteId and insertedAt are not
     * passed in, so they do not survive this conversion.
     */
    public Promotion getPromotion() {
        return new Promotion(id, promotionId, title, description, type,
                thumbnail, tile, allowShare, shareURL, isGeoFenced, isMicroFenced,
                priority, startDate, endDate, playButton, bodyStyling, html, isWebURL);
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getShareURL() {
        return shareURL;
    }

    /**
     * Returns the int field widened to long; for example, a siteId of 7 returns 7L.
     */
    public long getSiteId() {
        return siteId;
    }

    public String getStartDate() {
        return startDate;
    }

    public ContentObjectEntity getThumbnail() {
        return thumbnail;
    }

    public ContentObjectEntity getTile() {
        return tile;
    }

    public StylingEntity getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isAllowShare() {
        return allowShare;
    }

    public boolean isGeoFenced() {
        return isGeoFenced;
    }

    public boolean isMicroFenced() {
        return isMicroFenced;
    }

    public boolean isWebURL() {
        return isWebURL;
    }

    /**
     * Called by DbPromoCollectionCursor.put with the id returned by the store.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Round-trips a ContentObjectEntity through JSON, using a new Gson on each call. Null maps to
     * null in both directions, so an absent tile, thumbnail or html stays absent after reload.
     */
    public static class ContentObjDataConverter implements PropertyConverter<ContentObjectEntity, String> {

        @Override
        public ContentObjectEntity convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // A TypeToken of a non-generic class yields the same Type as
            // ContentObjectEntity.class.
            Type listType = new TypeToken<ContentObjectEntity>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(ContentObjectEntity entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /**
     * Does the same JSON round trip for StylingEntity. It serves title, description, bodyStyling
     * and playButton.
     */
    public static class StylingDataConverter implements PropertyConverter<StylingEntity, String> {

        @Override
        public StylingEntity convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            Type listType = new TypeToken<StylingEntity>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(StylingEntity entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
