/*
 * Lets the beacon module reach its host: the host supplies a context and, through the inherited
 * callback, request data, and it receives beacon events and the outcome of each upload.
 */
package com.calsarel.beaconmodule.interfaces;

import android.content.Context;

import com.calsarel.beaconmodule.database.dbEntity.BeaconMaster;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.interfaces.BaseManagerDataCallback;

import java.util.List;

public interface BeaconManagerListener extends BaseManagerDataCallback {
    Context getApplicationContext();

    void beaconDidEnter(BeaconMaster activeBeacon);

    void beaconDidExit(BeaconMaster activeBeacon);

    void onBeaconConfigFailed(BeaconMaster mBeacon, String message);

    void beaconManagerReceivedUpdates(List<BeaconMaster> activeBeacons);

    void beaconPostOnSuccess();

    /**
     * The network manager may call this once per failed attempt within a single upload run.
     */
    void beaconPostOnError(NetError serverError);
}
