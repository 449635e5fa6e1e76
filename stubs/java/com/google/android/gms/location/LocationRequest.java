/*
 * Stand-in for com.google.android.gms.location.LocationRequest (play-services-location is not on
 * the class path).
 */
package com.google.android.gms.location;

/**
 * The quality of location updates wanted.
 */
public final class LocationRequest {

    /** The most accurate location available (GPS). */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority = 102;

    private LocationRequest() {
    }

    /**
     * @return a request with the default (balanced power) priority
     */
    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     *      * @param priority one of the PRIORITY_ values (100, 102, 104, 105)
     * @return this request
     * @throws IllegalArgumentException for an unknown priority
     */
    public LocationRequest setPriority(int priority) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException("invalid quality of service: " + priority);
        }
        this.priority = priority;
        return this;
    }

    /**
     * The app asks for no location updates, only the settings check reads the request.
     *
     * @param millis wanted time between updates
     * @return this request
     */
    public LocationRequest setInterval(long millis) {
        return this;
    }

    /**
     * See {@link #setInterval(long)}.
     *
     * @param millis shortest time between updates
     * @return this request
     */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }
}
