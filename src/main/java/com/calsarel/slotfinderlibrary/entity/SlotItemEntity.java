/*
 * A slot item placed on a floor map: game name, amount, id, master and regular images, size,
 * featured and new flags, a promotion line, and the list of game machines it contains. Width,
 * height and master image have setters, so callers can change them after loading; every other
 * field arrives only through deserialization. The nested GameSlotItemEntity type is also
 * Serializable, so the item and its machine list can go through Java serialization together.
 */
package com.calsarel.slotfinderlibrary.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;

import java.io.Serializable;
import java.util.List;

public class SlotItemEntity implements Serializable {
    private String GameName;
    private int Amount;
    private int Id;
    private ContentObjectEntity MasterImage;
    private ContentObjectEntity Image;
    private int Height;
    private int Width;
    private boolean IsFeatured;
    private boolean IsNew;
    private String PromotionLine;
    /**
     * Gson fills this list from the JSON key "GameSlotItem", and it stays null when that key is
     * absent.
     */
    private List<GameSlotItemEntity> GameSlotItem;

    public int getAmount() {
        return Amount;
    }

    public String getGameName() {
        return GameName;
    }

    public List<GameSlotItemEntity> getGameSlotItem() {
        return GameSlotItem;
    }

    public int getHeight() {
        return Height;
    }

    public int getId() {
        return Id;
    }

    public ContentObjectEntity getImage() {
        return Image;
    }

    public ContentObjectEntity getMasterImage() {
        return MasterImage;
    }

    public String getPromotionLine() {
        return PromotionLine;
    }

    public int getWidth() {
        return Width;
    }

    public boolean isFeatured() {
        return IsFeatured;
    }

    public boolean isNew() {
        return IsNew;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setMasterImage(ContentObjectEntity masterImage) {
        MasterImage = masterImage;
    }

    public void setWidth(int width) {
        Width = width;
    }
}
