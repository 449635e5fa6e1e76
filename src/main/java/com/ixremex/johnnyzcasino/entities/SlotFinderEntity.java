/*
 * One floor map: its size, id, name, master image and the slot items placed on it.
 */
package com.ixremex.johnnyzcasino.entities;

import com.ixremex.networkinterface.entity.ContentObjectEntity;

import java.util.List;

public class SlotFinderEntity {

    private int Height;
    private int Id;
    private ContentObjectEntity MasterImage;
    private String Name;
    /**
     * The library's SlotItemEntity is written out in full because this package has its own class
     * with the same simple name.
     */
    private List<com.calsarel.slotfinderlibrary.entity.SlotItemEntity> SlotItems;
    private int Width;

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

    public List<com.calsarel.slotfinderlibrary.entity.SlotItemEntity> getSlotItems() {
        return SlotItems;
    }

    public int getWidth() {
        return Width;
    }
}
