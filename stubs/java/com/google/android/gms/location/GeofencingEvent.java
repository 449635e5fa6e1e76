/*
 * Stand-in for com.google.android.gms.location.GeofencingEvent (play-services-location is not on
 * the class path): reads back the extras the stand-in GeofencingClient puts in a transition intent.
 */
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A geofence transition or error delivered to the app's PendingIntent.
 */
public class GeofencingEvent {

    static final String EXTRA_ERROR = "gms_error_code";
    static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    static final String EXTRA_GEOFENCES = "com.google.android.location.intent.extra.geofence_list";
    static final String EXTRA_LOCATION = "com.google.android.location.intent.extra.triggering_location";

    private final int errorCode;
    private final int transition;
    private final List<Geofence> geofences;
    private final Location location;

    private GeofencingEvent(int errorCode, int transition, List<Geofence> geofences, Location location) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.geofences = geofences;
        this.location = location;
    }

    /**
     * @param intent the intent the PendingIntent delivered
     * @return the event, or null for a null intent
     */
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        ArrayList<Bundle> bundles = intent.getParcelableArrayListExtra(EXTRA_GEOFENCES);
        List<Geofence> geofences = null;
        if (bundles != null) {
            geofences = new ArrayList<>();
            for (Bundle bundle : bundles) {
                geofences.add(Geofence.fromBundle(bundle));
            }
        }
        return new GeofencingEvent(intent.getIntExtra(EXTRA_ERROR, -1), intent.getIntExtra(EXTRA_TRANSITION, -1),
                geofences, intent.getParcelableExtra(EXTRA_LOCATION));
    }

    /**
     * @return whether the event reports an error instead of a transition
     */
    public boolean hasError() {
        return errorCode != -1;
    }

    /**
     * @return a GeofenceStatusCodes value, or -1 without error
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @return GEOFENCE_TRANSITION_ENTER or _EXIT, or -1 for an error event
     */
    public int getGeofenceTransition() {
        return transition;
    }

    /**
     * @return the geofences that triggered, or null for an error event
     */
    public List<Geofence> getTriggeringGeofences() {
        return geofences;
    }

    /**
     * @return the location that triggered the transition
     */
    public Location getTriggeringLocation() {
        return location;
    }
}
