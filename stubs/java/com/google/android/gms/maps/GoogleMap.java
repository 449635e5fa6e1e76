/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps is not served here): it
 * keeps the markers and camera; nothing is drawn.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map.
 */
public final class GoogleMap {

    /** Road map type. */
    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);

    GoogleMap() {
    }

    /**
     * Nothing is drawn, so the map type changes nothing.
     *
     * @param type a MAP_TYPE_ value
     */
    public void setMapType(int type) {
    }

    /**
     * @return the map's user interface settings
     */
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     *      * @param update the camera move
     */
    public void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    /**
     * @param options what the marker shows and where
     * @return the marker added
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * @return where the camera looks
     */
    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Host hook (not in the real API): the markers added, in order.
     *
     * @return a copy of the markers
     */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    void setCameraPosition(CameraPosition position) {
        camera = position;
    }
}
