/*
 * Stand-in for org.altbeacon.beacon.BeaconConsumer (android-beacon-library is not served here).
 */
package org.altbeacon.beacon;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * What binds to the BeaconManager.
 */
public interface BeaconConsumer {

    /**
     * Called when the beacon service is ready.
     */
    void onBeaconServiceConnect();

    /**
     * @return the application context
     */
    Context getApplicationContext();

    /**
     * @param connection the connection to release
     */
    void unbindService(ServiceConnection connection);

    /**
     * @param intent     the service to bind
     * @param connection the connection
     * @param mode       bind flags
     * @return whether binding started
     */
    boolean bindService(Intent intent, ServiceConnection connection, int mode);
}
