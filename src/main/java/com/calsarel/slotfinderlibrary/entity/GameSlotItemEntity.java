/*
 * Data for a single game machine within a slot item: amount, denomination, image, name, raw X, Y
 * and Z coordinates, and hot, open and favorite flags. All fields are read-only except XCalculated
 * and YCalculated, which callers fill in after loading. Gson uses the capitalised field names as
 * JSON keys when this object is restored inside the JSON column of DbSlotFinder, and Serializable
 * allows Java serialization of the object.
 */
package com.calsarel.slotfinderlibrary.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;

import java.io.Serializable;

public class GameSlotItemEntity implements Serializable {
    private int Amount;
    private String Denom;
    private double DenomValue;
    private int Id;
    private ContentObjectEntity Image;
    private String SlotName;
    private double XCalculated;
    private double XCord;
    private double YCalculated;
    private double YCord;
    private double ZCord;
    private boolean IsHot;
    private boolean IsOpen;
    private boolean IsFavorite;

    public int getAmount() {
        return Amount;
    }

    public String getDenom() {
        return Denom;
    }

    public double getDenomValue() {
        return DenomValue;
    }

    public int getId() {
        return Id;
    }

    public ContentObjectEntity getImage() {
        return Image;
    }

    public String getSlotName() {
        return SlotName;
    }

    public double getXCalculated() {
        return XCalculated;
    }

    public double getXCord() {
        return XCord;
    }

    public double getYCalculated() {
        return YCalculated;
    }

    public double getYCord() {
        return YCord;
    }

    public double getZCord() {
        return ZCord;
    }

    public boolean isHot() {
        return IsHot;
    }

    public boolean isOpen() {
        return IsOpen;
    }

    public boolean isFavorite() {
        return IsFavorite;
    }

    public void setXCalculated(double XCalculated) {
        this.XCalculated = XCalculated;
    }

    public void setYCalculated(double YCalculated) {
        this.YCalculated = YCalculated;
    }
}
