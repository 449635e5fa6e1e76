/*
 * Stand-in for com.google.android.gms.maps.model.CameraPosition (play-services-maps is not served
 * here): where the stand-in GoogleMap's camera looks.
 */
package com.google.android.gms.maps.model;

/**
 * The camera's target and zoom.
 */
public final class CameraPosition {

    /** The point the camera looks at. */
    public final LatLng target;
    /** The zoom level. */
    public final float zoom;

    /**
     * @param target the point the camera looks at
     * @param zoom   the zoom level
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
