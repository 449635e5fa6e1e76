/*
 * Stand-in for com.google.android.gms.location.LocationSettingsStatusCodes (play-services-location
 * is not on the class path); SUCCESS and RESOLUTION_REQUIRED come from the served
 * CommonStatusCodes.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

/**
 * Status codes of a location settings check.
 */
public final class LocationSettingsStatusCodes extends CommonStatusCodes {

    private LocationSettingsStatusCodes() {
    }
}
