package com.ixremex.networkinterface.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A promotion or offer of a casino site, as the server sends it and the promotion store keeps it.
 */
public class Promotion implements Serializable {

    @SerializedName("Id")
    private long id;

    @SerializedName("PromotionId")
    private String promotionId;

    @SerializedName("Title")
    private StylingEntity title;

    @SerializedName("Description")
    private StylingEntity description;

    @SerializedName("Type")
    private String type;

    @SerializedName("Thumbnail")
    private ContentObjectEntity thumbnail;

    @SerializedName("Tile")
    private ContentObjectEntity tile;

    @SerializedName("AllowShare")
    private boolean allowShare;

    @SerializedName("ShareURL")
    private String shareURL;

    @SerializedName("IsGeoFenced")
    private boolean isGeoFenced;

    @SerializedName("IsMicroFenced")
    private boolean isMicroFenced;

    @SerializedName("Priority")
    private int priority;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    @SerializedName("PlayButton")
    private StylingEntity playButton;

    @SerializedName("BodyStyling")
    private StylingEntity bodyStyling;

    @SerializedName("Html")
    private ContentObjectEntity html;

    @SerializedName("IsWebURL")
    private boolean isWebURL;

    /**
     * Rebuilds a promotion from stored values.
     *
     * @param id the local promotion id
     * @param promotionId the promotion id on the promotion server
     * @param title the styled title
     * @param description the styled description
     * @param type the type: "Static" for an offer, else playable or drawing
     * @param thumbnail the thumbnail image
     * @param tile the tile image
     * @param allowShare whether the promotion may be shared
     * @param shareURL the URL to share
     * @param isGeoFenced whether play needs the player inside a geofence
     * @param isMicroFenced whether play needs the player near a beacon
     * @param priority the sort priority
     * @param startDate the start date
     * @param endDate the end date
     * @param playButton the styled play button
     * @param bodyStyling the styling of the body
     * @param html the HTML package or web page
     * @param isWebURL whether html is a web page rather than a package
     */
    public Promotion(long id,
                     String promotionId,
                     StylingEntity title,
                     StylingEntity description,
                     String type,
                     ContentObjectEntity thumbnail,
                     ContentObjectEntity tile,
                     boolean allowShare,
                     String shareURL,
                     boolean isGeoFenced,
                     boolean isMicroFenced,
                     int priority,
                     String startDate,
                     String endDate,
                     StylingEntity playButton,
                     StylingEntity bodyStyling,
                     ContentObjectEntity html,
                     boolean isWebURL) {
        this.id = id;
        this.promotionId = promotionId;
        this.title = title;
        this.description = description;
        this.type = type;
        this.thumbnail = thumbnail;
        this.tile = tile;
        this.allowShare = allowShare;
        this.shareURL = shareURL;
        this.isGeoFenced = isGeoFenced;
        this.isMicroFenced = isMicroFenced;
        this.priority = priority;
        this.startDate = startDate;
        this.endDate = endDate;
        this.playButton = playButton;
        this.bodyStyling = bodyStyling;
        this.html = html;
        this.isWebURL = isWebURL;
    }

    /**
     * @return the local promotion id
     */
    public long getId() {
        return id;
    }

    /**
     * @return the promotion id on the promotion server
     */
    public String getPromotionId() {
        return promotionId;
    }

    /**
     * @return the styled title
     */
    public StylingEntity getTitle() {
        return title;
    }

    /**
     * @return the styled description
     */
    public StylingEntity getDescription() {
        return description;
    }

    /**
     * @return the type: "Static" for an offer, else playable or drawing
     */
    public String getType() {
        return type;
    }

    /**
     * @return the thumbnail image
     */
    public ContentObjectEntity getThumbnail() {
        return thumbnail;
    }

    /**
     * @return the tile image
     */
    public ContentObjectEntity getTile() {
        return tile;
    }

    /**
     * @return whether the promotion may be shared
     */
    public boolean isAllowShare() {
        return allowShare;
    }

    /**
     * @return the URL to share
     */
    public String getShareURL() {
        return shareURL;
    }

    /**
     * @return whether play needs the player inside a geofence
     */
    public boolean isGeoFenced() {
        return isGeoFenced;
    }

    /**
     * @return whether play needs the player near a beacon
     */
    public boolean isMicroFenced() {
        return isMicroFenced;
    }

    /**
     * @return the sort priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     * @return the start date
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * @return the end date
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * @return the styled play button
     */
    public StylingEntity getPlayButton() {
        return playButton;
    }

    /**
     * @return the styling of the body
     */
    public StylingEntity getBodyStyling() {
        return bodyStyling;
    }

    /**
     * @return the HTML package or web page
     */
    public ContentObjectEntity getHtml() {
        return html;
    }

    /**
     * @return whether html is a web page rather than a package
     */
    public boolean isWebURL() {
        return isWebURL;
    }
}
