/*
 * Callback contract the host app supplies: geofence enter and exit events, upload success or
 * error, and the application context, on top of the base data callbacks.
 */
package com.ixremex.geofencelibrary.interfaces;

import android.content.Context;

import com.ixremex.geofencelibrary.database.dbentity.GeoFenceMaster;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.interfaces.BaseManagerDataCallback;

public interface GeoFenceManagerListener extends BaseManagerDataCallback {
    void onGeoEntered(GeoFenceMaster geoFenceMaster);
    void onGeoExited(GeoFenceMaster geoFenceMaster);
    void geoPostOnSuccess();
    void geoPostOnError(NetError error);

    Context getApplicationContext();
}
