/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps is not served
 * here).
 */
package com.google.android.gms.maps;

/**
 * Told when the map can be used.
 */
public interface OnMapReadyCallback {

    /**
     * @param googleMap the map
     */
    void onMapReady(GoogleMap googleMap);
}
