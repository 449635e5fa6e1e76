/*
 * Turns queued geofencing intents into stored fence state. On an error event, only the
 * not-available code marks every in-region fence as out. On a transition, events whose triggering
 * location is null or mocked are dropped. Each enter or exit that changes a fence's stored flag
 * updates its row, writes a history row, requests an upload when a listener exists, and fires the
 * listener's enter or exit callback. The listener and the database come from the shared
 * CasinoGeoFenceManager and CasinoGeoDbManager singletons.
 */
package com.ixremex.geofencelibrary.services;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import com.ixremex.geofencelibrary.database.dbentity.GeoFenceMaster;
import com.ixremex.geofencelibrary.database.dbentity.GeoStatusHistory;
import com.ixremex.geofencelibrary.interfaces.GeoFenceManagerListener;
import com.ixremex.geofencelibrary.managers.CasinoGeoDbManager;
import com.ixremex.geofencelibrary.managers.CasinoGeoFenceManager;
import com.ixremex.geofencelibrary.utility.ErrorUtils;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

public class GeofenceTransitionsJobIntentService extends JobIntentService {

    private final static String LOG_TAG = GeofenceTransitionsJobIntentService.class.getSimpleName();

    /**
     * Copies the fence's id, site id and coordinates, puts 0.0 in the fifth slot and stamps the
     * current wall-clock time; callers pass 1 for in and 0 for out.
     */
    private static GeoStatusHistory convertToStatusHistory(GeoFenceMaster entity, int status) {

        return new GeoStatusHistory(entity.getGeoId(),
                entity.getSiteId(),
                entity.getLatitude(),
                entity.getLongitude(),
                0.0,
                status,
                System.currentTimeMillis());
    }

    /**
     * Returns true if the location is null or comes from a mock provider.
     */
    private boolean isLocationFromMockProvider(Context context, Location location) {

        if (location != null) {
            boolean isMock;
            // isFromMockProvider exists only from API 18, so older devices fall back to the global
            // mock-location setting, where any value other than null or "0" counts as mocked
            // whatever provider produced this location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                isMock = location.isFromMockProvider();
            } else {
                String mockProvider = "mock_location";
                String mockLocation;
                mockLocation = Settings.Secure.getString(context.getContentResolver(), mockProvider);
                return mockLocation != null && !mockLocation.equals("0");
            }
            return isMock;
        }
        // null location we can return true;
        return true;
    }

    @Override
    protected void onHandleWork(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // An event that cannot be built from the intent is dropped with no state change.
        if (geofencingEvent == null) {
            return;
        }

        if (geofencingEvent.hasError()) {
            String errorMessage = ErrorUtils.getErrorString(
                    geofencingEvent.getErrorCode());
            Log.e(LOG_TAG, "Error: Geo detection error: " + errorMessage);

            // Failures while resetting status are printed and swallowed so the work item still
            // completes.
            try {
                //here we are marking all geo son status out in case of error
                makeGeoStatusOut(geofencingEvent.getErrorCode());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Location triggeringLocation = geofencingEvent.getTriggeringLocation();

            boolean mockEnabled = isLocationFromMockProvider(getApplicationContext(), triggeringLocation);
            //discarding the geo triggers if location is mocked
            if (!mockEnabled) {

                // Get the transition type.
                int geofenceTransition = geofencingEvent.getGeofenceTransition();

                // Transitions other than enter and exit, such as dwell, change nothing.
                if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                    List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
                    updateGeoFences(triggeringGeofences, true);
                } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                    List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
                    updateGeoFences(triggeringGeofences, false);
                }

            }
        }
    }

    private void updateGeoFences(List<Geofence> geofences, boolean isIn) {
        // Each request id must parse as a long because it is the database key; a non-numeric id
        // makes Long.valueOf throw and ends the handling. Fences missing from the database are
        // skipped.
        for (Geofence geofence : geofences) {
            GeoFenceManagerListener callbacks = CasinoGeoFenceManager.getInstance().getCallbacks();

            //Find detail in DB
            GeoFenceMaster geoDetail = CasinoGeoDbManager.getInstance().getGeoDetail(Long.valueOf(geofence.getRequestId()));

            if (geoDetail != null) {
                // Only a real change writes anything, so a repeated enter for a fence already
                // marked in only logs and adds no history row or callback.
                if (geoDetail.isInRegion() != isIn) {
                    geoDetail.setInRegion(isIn);

                    CasinoGeoDbManager.getInstance().updateGeoDetail(geoDetail);
                    CasinoGeoDbManager.getInstance().insertGeoFenceHistory(convertToStatusHistory(geoDetail, isIn?1:0));

                    Log.i(LOG_TAG, "Geo detected: " + geoDetail.getName() + " IsInRegion: " + isIn);

                    // Without a registered listener the changed rows are saved but no upload is
                    // requested from here.
                    if (callbacks != null) {
                        CasinoGeoFenceManager.getInstance().postMicroFenceDataOnServer(this);
                    } else {
                        Log.e(LOG_TAG, "Error: Couldn't find GeoFenceManager listener in " + LOG_TAG + " -> updateGeoFences");
                    }

                    if(isIn) {
                        if (callbacks != null) {
                            callbacks.onGeoEntered(geoDetail);
                        }
                    } else {
                        if (callbacks != null) {
                            callbacks.onGeoExited(geoDetail);
                        }
                    }
                } else {
                    Log.i(LOG_TAG, "Geo status unchanged: " + geoDetail.getName() + " IsInRegion: " + isIn);
                }
            }
        }
    }

    private void makeGeoStatusOut(int errorCode) {
        // Every other error code changes nothing in the database; the caller has already logged
        // it.
        if (errorCode == GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE) {

            GeoFenceManagerListener callbacks = CasinoGeoFenceManager.getInstance().getCallbacks();

            // Each fence returned for status true is flipped to out, given a status-0 history row,
            // and reported through onGeoExited before the batch is saved.
            List<GeoFenceMaster> allBeacons = CasinoGeoDbManager.getInstance().getAllGeoFenceByStatus(true);
            List<GeoStatusHistory> geoHistoryList = new ArrayList<>();

            //marking all geo status out in db and preparing geo status history list
            if (allBeacons != null) {
                for (GeoFenceMaster master : allBeacons) {
                    master.setInRegion(false);

                    geoHistoryList.add(convertToStatusHistory(master, 0));
                    if (callbacks != null) {
                        callbacks.onGeoExited(master);
                    }
                }

                // The whole list is saved in one call, then the history rows in one call; an empty
                // list still reaches both.
                CasinoGeoDbManager.getInstance().updateGeoFenceList(allBeacons);

                //inserting geo history list
                CasinoGeoDbManager.getInstance().updateGeoFenceHistory(geoHistoryList);
            }

            // The upload request depends only on the listener, so it runs even when the fence list
            // was null.
            if (callbacks != null) {
                CasinoGeoFenceManager.getInstance().postMicroFenceDataOnServer(this);
            } else {
                Log.e(LOG_TAG, "Error: Couldn't find GeoFenceManager listener in " + LOG_TAG + " -> makeGeoStatusOut");
            }
        }
    }
}
