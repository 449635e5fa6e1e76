/*
 * One floor map of a site: its name, id, master image, width and height, and its list of slot
 * items. It is read-only, so values arrive only through deserialization, where Gson fills the
 * capitalised fields from matching JSON keys.
 */
package com.calsarel.slotfinderlibrary.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;

import java.util.List;

public class SlotFinderEntity {
    private String Name;

    private int Height;

    private int Id;

    private ContentObjectEntity MasterImage;

    private int Width;

    private List<SlotItemEntity> SlotItems;

    public int getHeight() {
        return Height;
    }

    public int getId() {
        return Id;
    }

    public ContentObjectEntity getMasterImage() {
        return MasterImage;
    }

    public String getName() {
        return Name;
    }

    public List<SlotItemEntity> getSlotItems() {
        return SlotItems;
    }

    public int getWidth() {
        return Width;
    }
}
