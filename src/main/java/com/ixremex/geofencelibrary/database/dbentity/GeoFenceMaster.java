/*
 * An ObjectBox entity for one geofence: a caller-chosen id, a name, latitude and longitude kept as
 * strings, a radius, creation and update strings, an in-region flag and a site id.
 * GeoFenceMasterCursor reads these fields through the getters when it stores the object.
 */
package com.ixremex.geofencelibrary.database.dbentity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class GeoFenceMaster {
    /**
     * With assignable ids the caller supplies geoId. The cursor's put stores the id it gets back
     * through setGeoId.
     */
    @Id(assignable = true)
    private long geoId;
    private String name;
    private String latitude;
    private String longitude;
    private double radius;
    private String createdDate;
    private String updatedDate;
    /**
     * The full constructor never sets this, so it starts false until setInRegion is called.
     */
    private boolean isInRegion;
    private int siteId;

    /**
     * Leaves radius at 0, because the default of 100 is applied only in the other constructor.
     */
    public GeoFenceMaster() {
    }

    public GeoFenceMaster(long geoId, String name, String latitude, String longitude, double radius, String createdDate, String updatedDate, int siteId) {
        this.geoId = geoId;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        // Only an exact 0 is replaced. For example, 0 becomes 100, 250 stays 250, and -5 stays -5.
        this.radius = radius != 0 ? radius : 100;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.siteId = siteId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getGeoId() {
        return geoId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public double getRadius() {
        return radius;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public boolean isInRegion() {
        return isInRegion;
    }

    public void setGeoId(long geoId) {
        this.geoId = geoId;
    }

    public void setInRegion(boolean inRegion) {
        isInRegion = inRegion;
    }
}
