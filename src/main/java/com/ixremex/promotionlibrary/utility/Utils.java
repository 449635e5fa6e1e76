/*
 * Static helpers: a string check that treats null, empty and the literal text "null" alike, a
 * recursive delete of a file or directory tree, and a snapshot of fine-location permission, GPS
 * provider state and Bluetooth state packed into a GeoMicroStatusEntity.
 */
package com.ixremex.promotionlibrary.utility;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.ixremex.promotionlibrary.entity.GeoMicroStatusEntity;

import java.io.File;

/**
 * To perform uncategorized function, common functions are added here.
 */

public class Utils {

    /**
     * "NULL" and "Null" also match because of equalsIgnoreCase, while whitespace such as " " does
     * not.
     */
    public static boolean isValueNull(String data) {
        return data == null || data.equalsIgnoreCase("null") || data.equals("");
    }

    /**
     * Deletes depth-first, children before their directory, since a non-empty directory cannot be
     * deleted; returns false at the first failure, leaving the rest in place, and also for a null
     * or missing path.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    public static GeoMicroStatusEntity getGeoMicroStatus(Context context) {
        PackageManager pm = context.getPackageManager();
        // Checks the grant for this app's own package; only fine location is tested.
        int hasPerm = pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName());

        boolean isFineLocationEnabled = (hasPerm == PackageManager.PERMISSION_GRANTED);


        boolean isLocationEnabled = false;

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            try {
                // Only the GPS provider counts, and an exception leaves the value false.
                isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        boolean isBluetoothEnabled = false;
        // A null adapter, as on a device without Bluetooth, is reported as disabled.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            isBluetoothEnabled = bluetoothAdapter.isEnabled();
        }

        // Argument order is Bluetooth, location, then permission.
        GeoMicroStatusEntity geoMicroStatus = new GeoMicroStatusEntity(isBluetoothEnabled, isLocationEnabled, isFineLocationEnabled);

        return geoMicroStatus;
    }

}
