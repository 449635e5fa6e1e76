/*
 * Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps is not served here): a
 * marker kept by the stand-in GoogleMap.
 */
package com.google.android.gms.maps.model;

/**
 * A marker on the map.
 */
public final class Marker {

    private final LatLng position;
    private final String title;

    /**
     * @param options what the marker shows and where
     */
    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    /**
     * @return where the marker stands
     */
    public LatLng getPosition() {
        return position;
    }

    /**
     * @return the marker's title
     */
    public String getTitle() {
        return title;
    }
}
