package com.ixremex.promotionlibrary.entity;

import com.google.b.a.c_2;

/**
 * The three flags are fixed at construction; there are no setters.
 */
public class GeoMicroStatusEntity {
    @c_2(a = "IsBluetoothEnabled")
    private boolean isBluetoothEnabled;

    @c_2(a = "IsLocationEnabled")
    private boolean isLocationEnabled;

    @c_2(a = "IsLocationPermissionEnabled")
    private boolean isLocationPermissionEnabled;

    /**
     * Arguments go in field order: Bluetooth, location, then location permission.
     */
    public GeoMicroStatusEntity(boolean isBluetoothEnabled, boolean isLocationEnabled, boolean isLocationPermissionEnabled) {
        this.isBluetoothEnabled = isBluetoothEnabled;
        this.isLocationEnabled = isLocationEnabled;
        this.isLocationPermissionEnabled = isLocationPermissionEnabled;
    }

    public boolean isBluetoothEnabled() {
        return isBluetoothEnabled;
    }

    public boolean isLocationEnabled() {
        return isLocationEnabled;
    }

    public boolean isLocationPermissionEnabled() {
        return isLocationPermissionEnabled;
    }
}
