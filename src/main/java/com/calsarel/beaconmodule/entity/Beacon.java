/*
 * Carries one beacon's state in the upload request body, with Gson names for each field, and
 * builds itself from a stored status-history row.
 */
package com.calsarel.beaconmodule.entity;

import com.calsarel.beaconmodule.database.dbEntity.BeaconStatusHistory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Beacon {

    @SerializedName(value = "BeaconId")
    @Expose
    private Long beaconId;

    @SerializedName(value = "IsInRegion")
    @Expose
    private Boolean isInRegion;

    @SerializedName(value = "Major")
    @Expose
    private String major;

    @SerializedName(value = "Minor")
    @Expose
    private String minor;

    @SerializedName(value = "Name")
    @Expose
    private String name;

    @SerializedName(value = "UUID")
    @Expose
    private String uuid;

    @SerializedName(value = "SiteId")
    private int casinoSiteId;

    public Beacon(Long beaconId, Boolean isInRegion, String major, String minor, String name, String uuid, int siteId) {
        this.beaconId = beaconId;
        this.isInRegion = isInRegion;
        this.major = major;
        this.minor = minor;
        this.name = name;
        this.uuid = uuid;
        this.casinoSiteId = siteId;
    }

    public Long getBeaconId() {
        return beaconId;
    }

    /**
     * Copies the history row field by field; any status other than 1, such as 0, gives isInRegion
     * false.
     */
    public static Beacon convert(BeaconStatusHistory history) {
        // Status 1 marks the beacon as inside its region
        return new Beacon(history.getBeaconId(), history.getStatus() == 1,
                history.getMajor(), history.getMinor(), history.getName(), history.getUuid(), history.getCasinoSiteId());
    }
}
