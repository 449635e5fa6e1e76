/*
 * Data object for one inbox message, filled from JSON whose keys come from the SerializedName
 * annotations, so field names can change but the annotation values must match the payload. Styled
 * text parts such as title, tag line, description, body and button are StylingEntity values, and a
 * linked promotion arrives as a Promotion. It implements Serializable, so every field type must be
 * serializable too for Java serialization to succeed. getUpdatedTimeInMilliSeconds is the only
 * member that does more than store or return a field.
 */
package com.calsarel.inboxlibrary.entity;

import android.util.Log;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.ixremex.networkinterface.entity.Promotion;
import com.ixremex.networkinterface.entity.StylingEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class MessageDetailEntity implements Serializable {

    @SerializedName(value = "AllowShare")
    private boolean allowShare;

    @SerializedName(value = "BodyStyling")
    private StylingEntity bodyStyling;

    @SerializedName(value = "Bubble")
    private String bubble;

    @SerializedName(value = "Button")
    private StylingEntity button;

    /**
     * Its JSON key is the lowercase date, unlike the capitalized keys used by every other field
     * here.
     */
    @SerializedName(value = "date")
    private String date;

    @SerializedName(value = "Description")
    private StylingEntity description;

    /**
     * Mapped from IsDeleted; the getter is isDeleted and the setter is setDeleted.
     */
    @SerializedName(value = "IsDeleted")
    private boolean isDeleted;

    @SerializedName(value = "Id")
    private int id;

    @SerializedName(value = "Image")
    private ContentObjectEntity image;

    @SerializedName(value = "IsPromotionLinked")
    private boolean isPromotionLinked;

    @SerializedName(value = "IsRead")
    private boolean isRead;

    @SerializedName(value = "MessageType")
    private String messageType;

    /**
     * The JSON key is Promotiondetail with a lowercase d, which differs from the field name's
     * capitalization.
     */
    @SerializedName(value = "Promotiondetail")
    private Promotion promotionDetail;

    /**
     * Raw publish date string, which getUpdatedTimeInMilliSeconds parses.
     */
    @SerializedName(value = "PublishDate")
    private String publishDate;

    @SerializedName(value = "Status")
    private String status;

    @SerializedName(value = "TagLine")
    private StylingEntity tagLine;

    @SerializedName(value = "Title")
    private StylingEntity title;

    /**
     * Kept as the raw string from JSON; MessageRequest sends a value under the same UpdatedDate
     * key.
     */
    @SerializedName(value = "UpdatedDate")
    private String updatedDate;

    public StylingEntity getBodyStyling() {
        return bodyStyling;
    }

    public String getBubble() {
        return bubble;
    }

    public StylingEntity getButton() {
        return button;
    }

    public String getDate() {
        return date;
    }

    public StylingEntity getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public ContentObjectEntity getImage() {
        return image;
    }

    public String getMessageType() {
        return messageType;
    }

    public Promotion getPromotionDetail() {
        return promotionDetail;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getStatus() {
        return status;
    }

    public StylingEntity getTagLine() {
        return tagLine;
    }

    public StylingEntity getTitle() {
        return title;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Parses publishDate with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS and returns milliseconds since
     * the epoch; the formatter has no time zone set, so the device's default zone is used.
     */
    public long getUpdatedTimeInMilliSeconds() {

        long updatedDateInMilliSecond = 0;
        // A null, missing or malformed date, including one without the milliseconds part, throws
        // inside the try, is logged, and leaves the result at 0; text after the milliseconds, such
        // as a zone suffix, is ignored by parse.
        try {
            updatedDateInMilliSecond = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                    .parse(getPublishDate()).getTime();
        } catch (Exception e) {
            Log.e("MessageDetailEntity", "Error in parsing message updated time");
            e.printStackTrace();
        }
        return updatedDateInMilliSecond;
    }

    public boolean isAllowShare() {
        return allowShare;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isPromotionLinked() {
        return isPromotionLinked;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    public void setBodyStyling(StylingEntity bodyStyling) {
        this.bodyStyling = bodyStyling;
    }

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }

    public void setButton(StylingEntity button) {
        this.button = button;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setDescription(StylingEntity description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(ContentObjectEntity image) {
        this.image = image;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setPromotionDetail(Promotion promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    public void setPromotionLinked(boolean promotionLinked) {
        isPromotionLinked = promotionLinked;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTagLine(StylingEntity tagLine) {
        this.tagLine = tagLine;
    }

    public void setTitle(StylingEntity title) {
        this.title = title;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
