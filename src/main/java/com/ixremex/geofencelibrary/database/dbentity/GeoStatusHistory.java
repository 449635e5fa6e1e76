/*
 * An ObjectBox entity for one status event of a fence: the fence id, used as the entity id, a site
 * id, coordinates as strings, an optional distance, an in or out status and a timestamp. Because
 * geoFenceId is the id, a later put with the same fence id overwrites the earlier row.
 */
package com.ixremex.geofencelibrary.database.dbentity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Entity
public class GeoStatusHistory {

    @Id(assignable = true)
    private long geoFenceId;
    private String latitude;
    private String longitude;
    /**
     * Boxed so that it can be null. The cursor then skips this property.
     */
    private Double distanceFromLocation;

    /**
     * Meant to hold GeoStatus.OUT or IN. Nothing checks this when the code runs.
     */
    @GeoStatus
    private int status;
    private long timeStamp;
    private int siteId;

    /**
     * With SOURCE retention the annotation is dropped at compile time and only guides tools and
     * readers.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GeoStatus {
        int OUT = 0;
        int IN = 1;
    }

    private GeoStatusHistory() {

    }

    /**
     * The argument order differs from the field order: siteId comes second, before the
     * coordinates.
     */
    public GeoStatusHistory(long geoFenceId, int siteId, String latitude, String longitude, Double distanceFromLocation, int status, long timeStamp) {
        this.geoFenceId = geoFenceId;
        this.siteId = siteId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distanceFromLocation = distanceFromLocation;
        this.status = status;
        this.timeStamp = timeStamp;
    }

    public Double getDistanceFromLocation() {
        return distanceFromLocation;
    }

    public long getGeoFenceId() {
        return geoFenceId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getStatus() {
        return status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setGeoFenceId(long geoFenceId) {
        this.geoFenceId = geoFenceId;
    }
}
