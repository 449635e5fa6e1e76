/*
 * Describes one slot item on a map, with its size, images, flags, promotion text and the game slot
 * items it contains. It is Serializable, and the GameSlotItemEntity elements are Serializable too.
 */
package com.ixremex.johnnyzcasino.entities;

import com.ixremex.networkinterface.entity.ContentObjectEntity;

import java.io.Serializable;
import java.util.List;

public class SlotItemEntity implements Serializable {
    private int Amount;
    private String GameName;
    private List<GameSlotItemEntity> GameSlotItem;
    private int Height;
    private int Id;
    private ContentObjectEntity Image;
    private boolean IsFeatured;
    private boolean IsNew;
    private ContentObjectEntity MasterImage;
    private String PromotionLine;
    private int Width;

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

    public boolean isFeatured() {
        return IsFeatured;
    }

    public boolean isNew() {
        return IsNew;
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

    /**
     * Only Height, Width and MasterImage have setters. Code can replace the size and the master
     * image after the item is read, while every other field keeps the value it was filled with.
     */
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
