/*
 * Stand-in for com.google.android.gms.location.LocationSettingsRequest (play-services-location is
 * not on the class path).
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

/**
 * The location requests whose settings are checked.
 */
public final class LocationSettingsRequest {

    final List<LocationRequest> requests;

    private LocationSettingsRequest(Builder builder) {
        requests = new ArrayList<>(builder.requests);
    }

    /**
     * Builds a {@link LocationSettingsRequest}.
     */
    public static final class Builder {

        private final List<LocationRequest> requests = new ArrayList<>();

        /**
         * @param request a location request to satisfy
         * @return this builder
         */
        public Builder addLocationRequest(LocationRequest request) {
            requests.add(request);
            return this;
        }

        /**
         * The stand-in's resolution (the settings screen) is offered either way.
         *
         * @param show whether the resolution dialog must be shown
         * @return this builder
         */
        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        /**
         * @return the request
         */
        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(this);
        }
    }
}
