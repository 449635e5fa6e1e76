/*
 * Immutable snapshot of three device states, Bluetooth, location services and location permission,
 * serialised by Gson under the Is... keys. Values are fixed at construction and only read back
 * through the getters.
 */
package com.ixremex.promotionlibrary.entity;

import com.google.gson.annotations.SerializedName;

public class GeoMicroStatusEntity {
    @SerializedName("IsBluetoothEnabled")
    private boolean isBluetoothEnabled;

    @SerializedName("IsLocationEnabled")
    private boolean isLocationEnabled;

    @SerializedName("IsLocationPermissionEnabled")
    private boolean isLocationPermissionEnabled;

    /**
     * Three booleans in a row: swapped arguments still compile, so keep the order Bluetooth,
     * location, permission.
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
