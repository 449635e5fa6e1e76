/*
 * Listens for location-provider changes. When fine location permission is granted and the GPS
 * provider is on, it asks the application to start geofencing through startGeoFencing2. Any other
 * action is ignored.
 */
package com.ixremex.johnnyzcasino.broadcast;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.ixremex.johnnyzcasino.JohnnyZApplication;
import com.ixremex.johnnyzcasino.util.Logger;

public class NetworkGpsBleUpdateReceiver extends BroadcastReceiver {

    private final String tag = NetworkGpsBleUpdateReceiver.class.getSimpleName();

    /**
     * Constructor
     */
    public NetworkGpsBleUpdateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Any provider change passes this check, so startGeoFencing2 can run again while GPS stays
        // on, for example when only the network provider toggles.
        if (action != null && action.equalsIgnoreCase(LocationManager.PROVIDERS_CHANGED_ACTION)) {
            PackageManager pm = context.getPackageManager();
            // Without the fine location grant, the broadcast is dropped before LocationManager is
            // queried.
            if (pm != null && pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Logger.getInstance().log(tag, "GPS is Enabled in your device");
                    notifyAppGpsEnabled(context);
                }
            }
        }
    }

    /**
     * Notify App that GPS is enabled.
     *
     * @param context Context
     * @see JohnnyZApplication#startGeoFencing2
     */
    private void notifyAppGpsEnabled(Context context) {
        JohnnyZApplication.getInstance().startGeoFencing2(context);
    }
}
