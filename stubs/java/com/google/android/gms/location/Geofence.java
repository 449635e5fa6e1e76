/*
 * Stand-in for com.google.android.gms.location.Geofence (play-services-location is not on the
 * class path): a circular region the stand-in GeofencingClient watches.
 */
package com.google.android.gms.location;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * A circular geofence.
 */
public final class Geofence {

    /** Transition when the device enters the geofence. */
    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    /** Transition when the device leaves the geofence. */
    public static final int GEOFENCE_TRANSITION_EXIT = 2;
    /** Expiration duration of a geofence that never expires. */
    public static final long NEVER_EXPIRE = -1L;

    final String requestId;
    final int transitionTypes;
    final double latitude;
    final double longitude;
    final float radius;
    final long expiresAt;

    private Geofence(String requestId, int transitionTypes, double latitude, double longitude, float radius, long expiresAt) {
        this.requestId = requestId;
        this.transitionTypes = transitionTypes;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expiresAt = expiresAt;
    }

    /**
     * @return the id the app gave the geofence
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * @param location a location
     * @return whether the location lies within the circle
     */
    boolean contains(Location location) {
        float[] distance = new float[1];
        Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), distance);
        return distance[0] <= radius;
    }

    /**
     * @return whether the expiration duration has passed
     */
    boolean isExpired() {
        return expiresAt >= 0 && SystemClock.elapsedRealtime() > expiresAt;
    }

    /**
     * @return the geofence as a Bundle, as it travels in a transition intent
     */
    Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("requestId", requestId);
        bundle.putInt("transitionTypes", transitionTypes);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putFloat("radius", radius);
        bundle.putLong("expiresAt", expiresAt);
        return bundle;
    }

    /**
     * @param bundle a Bundle written by {@link #toBundle()}
     * @return the geofence
     */
    static Geofence fromBundle(Bundle bundle) {
        return new Geofence(bundle.getString("requestId"), bundle.getInt("transitionTypes"), bundle.getDouble("latitude"),
                bundle.getDouble("longitude"), bundle.getFloat("radius"), bundle.getLong("expiresAt"));
    }

    /**
     * Builds a {@link Geofence}.
     */
    public static final class Builder {

        private String requestId;
        private int transitionTypes;
        private double latitude;
        private double longitude;
        private float radius = -1f;
        private Long duration;

        /**
         * @param requestId the app's id of the geofence
         * @return this builder
         */
        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * @param transitionTypes GEOFENCE_TRANSITION_ENTER and/or GEOFENCE_TRANSITION_EXIT
         * @return this builder
         */
        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        /**
         * @param latitude  centre latitude in degrees
         * @param longitude centre longitude in degrees
         * @param radius    radius in metres
         * @return this builder
         */
        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        /**
         * @param durationMillis time until the geofence expires, or NEVER_EXPIRE
         * @return this builder
         */
        public Builder setExpirationDuration(long durationMillis) {
            duration = durationMillis;
            return this;
        }

        /**
         * @return the geofence
         * @throws IllegalArgumentException when the id, transitions, region or expiration is not set
         */
        public Geofence build() {
            if (requestId == null) {
                throw new IllegalArgumentException("Request ID not set.");
            } else if (transitionTypes == 0) {
                throw new IllegalArgumentException("Transitions types not set.");
            } else if (radius <= 0) {
                throw new IllegalArgumentException("Geofence region not set.");
            } else if (duration == null) {
                throw new IllegalArgumentException("Expiration not set.");
            }
            long expiresAt = duration < 0 ? -1L : SystemClock.elapsedRealtime() + duration;
            return new Geofence(requestId, transitionTypes, latitude, longitude, radius, expiresAt);
        }
    }
}
