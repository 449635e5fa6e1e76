/*
 * Carries one geofence status report for upload, with Gson names on each field, and builds it from
 * a stored history record so the upload request can hold one entry per record.
 */
package com.ixremex.geofencelibrary.entity;

import com.ixremex.geofencelibrary.database.dbentity.GeoStatusHistory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeoFence {
    @SerializedName("CurrentLatitude")
    @Expose
    private String currentLatitude;

    @SerializedName("CurrentLongitude")
    @Expose
    private String currentLongitude;

    @SerializedName("DistanceFromLocation")
    @Expose
    private Double distanceFromLocation;

    @SerializedName("GeoFenceId")
    @Expose
    private Integer geoFenceId;

    @SerializedName("IsInRegion")
    @Expose
    private Boolean isInRegion;

    @SerializedName("SiteId")
    private int casinoSiteId;

    public GeoFence(String currentLatitude, String currentLongitude, Double distanceFromLocation, Integer geoFenceId, Boolean isInRegion, int casinoSiteId) {
        this.currentLatitude = currentLatitude;
        this.currentLongitude = currentLongitude;
        this.distanceFromLocation = distanceFromLocation;
        this.geoFenceId = geoFenceId;
        this.isInRegion = isInRegion;
        this.casinoSiteId = casinoSiteId;
    }

    public static GeoFence convert(GeoStatusHistory geoStatusHistory){
        // Coordinates become strings through String.valueOf, and only a status of exactly 1 marks
        // the fence as in region; a status of 0 or 2 both give false.
        return new GeoFence(String.valueOf(geoStatusHistory.getLatitude()), String.valueOf(geoStatusHistory.getLongitude()), geoStatusHistory.getDistanceFromLocation(),
                 (int) geoStatusHistory.getGeoFenceId(), geoStatusHistory.getStatus() == 1, geoStatusHistory.getSiteId());
    }
}
