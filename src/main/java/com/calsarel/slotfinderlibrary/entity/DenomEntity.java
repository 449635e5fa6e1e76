/*
 * Plain holder for a denomination, made of its text label, its numeric value and two flags, isAll
 * and isClear, each with a getter and a setter and no further logic.
 */
package com.calsarel.slotfinderlibrary.entity;

public class DenomEntity {
    private String Denom;

    private double DenomValue;

    private boolean isAll;
    private boolean isClear;

    public String getDenom() {
        return Denom;
    }

    public double getDenomValue() {
        return DenomValue;
    }

    public boolean isAll() {
        return isAll;
    }

    public boolean isClear() {
        return isClear;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public void setDenom(String denom) {
        Denom = denom;
    }

    public void setDenomValue(double denomValue) {
        DenomValue = denomValue;
    }
}
