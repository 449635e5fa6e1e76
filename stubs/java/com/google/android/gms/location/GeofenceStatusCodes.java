/*
 * Stand-in for com.google.android.gms.location.GeofenceStatusCodes (play-services-location is not
 * on the class path).
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

/**
 * Status codes of geofencing.
 */
public final class GeofenceStatusCodes extends CommonStatusCodes {

    /** Geofencing is not available, e.g. because location is turned off. */
    public static final int GEOFENCE_NOT_AVAILABLE = 1000;

    private GeofenceStatusCodes() {
    }
}
