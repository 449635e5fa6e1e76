/*
 * Stand-in for com.google.android.gms.location.GeofencingRequest (play-services-location is not on
 * the class path).
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Geofences to add, with the initial trigger.
 */
public final class GeofencingRequest {

    /** Trigger an enter transition when the device is inside a geofence as it is added. */
    public static final int INITIAL_TRIGGER_ENTER = 1;

    final List<Geofence> geofences;
    final int initialTrigger;

    private GeofencingRequest(List<Geofence> geofences, int initialTrigger) {
        this.geofences = geofences;
        this.initialTrigger = initialTrigger;
    }

    /**
     * Builds a {@link GeofencingRequest}.
     */
    public static final class Builder {

        private final List<Geofence> geofences = new ArrayList<>();
        // Enter and dwell, the Play services default.
        private int initialTrigger = 5;

        /**
         * @param initialTrigger INITIAL_TRIGGER_ values
         * @return this builder
         */
        public Builder setInitialTrigger(int initialTrigger) {
            this.initialTrigger = initialTrigger;
            return this;
        }

        /**
         * @param geofences geofences to add; null entries are skipped
         * @return this builder
         */
        public Builder addGeofences(List<Geofence> geofences) {
            if (geofences != null) {
                for (Geofence geofence : geofences) {
                    if (geofence != null) {
                        this.geofences.add(geofence);
                    }
                }
            }
            return this;
        }

        /**
         * @return the request
         * @throws IllegalArgumentException when no geofence was added
         */
        public GeofencingRequest build() {
            if (geofences.isEmpty()) {
                throw new IllegalArgumentException("No geofence has been added to this request.");
            }
            return new GeofencingRequest(new ArrayList<>(geofences), initialTrigger);
        }
    }
}
