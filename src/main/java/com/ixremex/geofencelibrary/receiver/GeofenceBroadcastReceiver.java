/*
 * Forwards each geofence broadcast, intent unchanged, to GeofenceTransitionsJobIntentService as
 * queued work under a fixed job id, so the transition is handled off the receiver's short
 * callback.
 */
package com.ixremex.geofencelibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixremex.geofencelibrary.services.GeofenceTransitionsJobIntentService;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    private static final int JOB_ID = 573;

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofenceTransitionsJobIntentService.enqueueWork(context,GeofenceTransitionsJobIntentService.class, JOB_ID, intent);
    }
}
