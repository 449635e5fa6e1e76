/*
 * Stand-in for com.google.android.gms.maps.model.MarkerOptions (play-services-maps is not served
 * here).
 */
package com.google.android.gms.maps.model;

/**
 * What a marker shows and where.
 */
public final class MarkerOptions {

    LatLng position;
    String title;

    /**
     * @param position where the marker stands
     * @return these options
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     *      * @param title the marker's title
     * @return these options
     */
    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The text under the title, which the app leaves empty; nothing is drawn.
     *
     * @param snippet the text under the title
     * @return these options
     */
    public MarkerOptions snippet(String snippet) {
        return this;
    }
}
