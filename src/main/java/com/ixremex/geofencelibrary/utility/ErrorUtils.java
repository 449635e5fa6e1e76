package com.ixremex.geofencelibrary.utility;

import com.google.android.gms.location.GeofenceStatusCodes;

/**
 * Readable texts for geofencing error codes, for the log.
 */
public class ErrorUtils {

    /**
     * Returns a readable text for a geofencing error code.
     */
    public static String getErrorString(int geofenceErrorCode) {
        if (geofenceErrorCode == GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE) {
            return "Geofence service is not available now";
        }
        return "Unknown geofence error: " + geofenceErrorCode;
    }
}
