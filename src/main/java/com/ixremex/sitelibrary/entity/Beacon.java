/*
 * Describes one beacon as Gson parses it from a site's "Beacons" list: identifiers (UUID, major,
 * minor), range and threshold values, and flags for whether monitoring keys on major and minor.
 * Nothing changes it after parsing, and each getter returns its field as stored.
 */
package com.ixremex.sitelibrary.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Beacon {

    /**
     * Boxed Integer, like range, rssiServer and both thresholds, so an absent key gives null
     * rather than 0, and unboxing it in calling code would throw.
     */
    @SerializedName(value = "BeaconType")
    @Expose
    private Integer beaconType;
    @SerializedName(value = "CreatedDate")
    private String createdDate;
    @SerializedName(value = "Id")
    @Expose
    private Integer id;
    /**
     * Primitive flag, so a missing key reads as false.
     */
    @SerializedName(value = "IsMonitoringWithMajor")
    @Expose
    private boolean isMonitoringWithMajor;
    @SerializedName(value = "IsMonitoringWithMinor")
    @Expose
    private boolean isMonitoringWithMinor;
    @SerializedName(value = "Major")
    @Expose
    private String major;
    /**
     * Major and minor are kept as strings, not numbers.
     */
    @SerializedName(value = "Minor")
    @Expose
    private String minor;
    @SerializedName(value = "Name")
    @Expose
    private String name;
    @SerializedName(value = "Range")
    @Expose
    private Integer range;
    @SerializedName(value = "RssiServer")
    @Expose
    private Integer rssiServer;
    @SerializedName(value = "ThresholdInside")
    @Expose
    private Integer thresholdInside;
    @SerializedName(value = "ThresholdOutSide")
    @Expose
    private Integer thresholdOutSide;
    @SerializedName(value = "UpdatedDate")
    private String updatedDate;
    @SerializedName(value = "UUID")
    @Expose
    private String uuid;

    public Integer getBeaconType() {
        return beaconType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Integer getId() {
        return id;
    }

    public boolean isMonitoringWithMajor() {
        return isMonitoringWithMajor;
    }

    public boolean isMonitoringWithMinor() {
        return isMonitoringWithMinor;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public String getName() {
        return name;
    }

    public Integer getRange() {
        return range;
    }

    public Integer getRssiServer() {
        return rssiServer;
    }

    public Integer getThresholdInside() {
        return thresholdInside;
    }

    public Integer getThresholdOutSide() {
        return thresholdOutSide;
    }

    public String getUUID() {
        return uuid;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }


}
