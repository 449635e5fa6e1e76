/*
 * Stand-in for com.google.android.gms.maps.MapView (play-services-maps is not served here): a
 * plain FrameLayout holding one stand-in GoogleMap; nothing is drawn. The camera survives
 * onSaveInstanceState/onCreate as in the real view.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * A view showing a map.
 */
public class MapView extends FrameLayout {

    private static final String CAMERA_KEY = "com.google.android.gms.maps.camera";

    private final GoogleMap map = new GoogleMap();

    /**
     * @param context the view's context
     */
    public MapView(Context context) {
        super(context);
    }

    /**
     * @param context the view's context
     * @param attrs   the layout attributes
     */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Restores the camera saved by {@link #onSaveInstanceState(Bundle)}.
     *
     * @param savedInstanceState the saved state, or null
     */
    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(CAMERA_KEY);
        if (camera != null) {
            map.setCameraPosition(new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2]));
        }
    }

    /**
     * Hands the map to the callback on the main looper.
     *
     * @param callback told when the map can be used
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /**
     * Nothing is drawn, so there is no renderer to resume.
     */
    public void onResume() {
    }

    /**
     * Nothing is drawn, so there is no renderer to pause.
     */
    public void onPause() {
    }

    /**
     * Nothing is drawn, so there is no renderer to release.
     */
    public void onDestroy() {
    }

    /**
     * Nothing is drawn, so there are no tiles to free.
     */
    public void onLowMemory() {
    }

    /**
     * Saves the camera for {@link #onCreate(Bundle)}.
     *
     * @param outState the state to write to
     */
    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDoubleArray(CAMERA_KEY, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }
}
