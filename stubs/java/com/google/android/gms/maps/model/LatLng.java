/*
 * Stand-in for com.google.android.gms.maps.model.LatLng (play-services-maps is not served here).
 */
package com.google.android.gms.maps.model;

/**
 * A point on the earth.
 */
public final class LatLng {

    /** Latitude in degrees, within [-90, 90]. */
    public final double latitude;
    /** Longitude in degrees, within [-180, 180). */
    public final double longitude;

    /**
     * @param latitude  clamped to [-90, 90]
     * @param longitude wrapped into [-180, 180)
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        this.longitude = -180.0 <= longitude && longitude < 180.0 ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
