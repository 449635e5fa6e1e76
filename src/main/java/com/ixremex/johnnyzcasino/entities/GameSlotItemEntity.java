/*
 * Carries one game slot's display data: id and name, denomination, amount, image, three flags and
 * raw coordinates. It is Serializable, so it can be passed whole through Java serialization. Only
 * the two calculated coordinates have setters. Every other field can be filled only by code that
 * writes fields directly, such as a reflective mapper.
 */
package com.ixremex.johnnyzcasino.entities;

import com.ixremex.networkinterface.entity.ContentObjectEntity;

import java.io.Serializable;

public class GameSlotItemEntity implements Serializable {
    private int Amount;
    private String Denom;
    private double DenomValue;
    private int Id;
    private ContentObjectEntity Image;
    private boolean IsFavorite;
    private boolean IsHot;
    private boolean IsOpen;
    private String SlotName;
    private double XCalculated;
    private double XCord;
    /**
     * XCalculated and YCalculated sit beside the raw XCord and YCord. They are the only settable
     * fields, so derived positions can be stored without touching the raw ones.
     */
    private double YCalculated;
    private double YCord;
    private double ZCord;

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

    public boolean isFavorite() {
        return IsFavorite;
    }

    public boolean isHot() {
        return IsHot;
    }

    public boolean isOpen() {
        return IsOpen;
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

    public void setXCalculated(double XCalculated) {
        this.XCalculated = XCalculated;
    }

    public void setYCalculated(double YCalculated) {
        this.YCalculated = YCalculated;
    }
}
