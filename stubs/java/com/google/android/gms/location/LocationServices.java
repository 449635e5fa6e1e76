/*
 * Stand-in for com.google.android.gms.location.LocationServices (the Play services location
 * service is not in Robolectric): entry points to the stand-in settings check and geofencing.
 */
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

/**
 * Entry points of the location APIs.
 */
public class LocationServices {

    /** The location API for GoogleApiClient.Builder.addApi. */
    public static final Api API = new Api();

    /** The location settings check. */
    public static final SettingsApi SettingsApi = new SettingsApi();

    private LocationServices() {
    }

    /**
     * @param context any context of the app
     * @return a client for the app's geofences
     */
    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient(context);
    }
}
