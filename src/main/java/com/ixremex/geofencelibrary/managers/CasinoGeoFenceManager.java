/*
 * Registers the stored geofences with the Play services geofencing client and keeps the stored
 * list in step with new lists from the caller. init records the callback, network wrapper and base
 * URL, opens the database, then starts geofencing. configureGeoFences replaces the stored list,
 * carries over in-region flags, and restarts geofencing. Each start first removes all fences tied
 * to the shared PendingIntent and then adds every stored fence again, so the registration matches
 * the database. postMicroFenceDataOnServer hands the history upload to GeoNetworkManager, using
 * the values saved by init.
 */
package com.ixremex.geofencelibrary.managers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.ixremex.geofencelibrary.database.dbentity.GeoFenceMaster;
import com.ixremex.geofencelibrary.database.dbentity.GeoStatusHistory;
import com.ixremex.geofencelibrary.interfaces.GeoFenceManagerListener;
import com.ixremex.geofencelibrary.receiver.GeofenceBroadcastReceiver;
import com.ixremex.geofencelibrary.utility.GeoUtility;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

public class CasinoGeoFenceManager {
    private static final String LOG_TAG = CasinoGeoFenceManager.class.getSimpleName();
    private GeofencingClient mGeofencingClient;
    private PendingIntent mGeofencePendingIntent;
    /**
     * Created lazily by getInstance; its callback, URL and wrapper fields stay null until init
     * runs.
     */
    private static CasinoGeoFenceManager mInstance;

    private GeoFenceManagerListener callbacks;
    private String baseURL;

    private NetworkWrapper mNetworkWrapper;
    /**
     * Set once a GPS status listener registers successfully, so later starts do not add another; a
     * failed registration leaves it false, and registration is tried again on the next start.
     */
    private boolean mGpsStatusListenerRegistered;


    public static CasinoGeoFenceManager getInstance() {
        if (mInstance == null) {
            mInstance = new CasinoGeoFenceManager();
        }

        return mInstance;
    }

    /**
     * Creates a Geofence object around the given coordinates.
     *
     * @return Geofence object
     */
    private Geofence getGeoFence(GeoFenceMaster geoFenceMaster) {
        // The request id is the geo id as text, which is how a transition event names the fence.
        // Latitude and longitude are stored as strings and parsed here, so a null or non-numeric
        // value throws while the fences are built.
        return new Geofence.Builder()
                .setRequestId(String.valueOf(geoFenceMaster.getGeoId()))
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .setCircularRegion(Double.parseDouble(geoFenceMaster.getLatitude()), Double.parseDouble(geoFenceMaster.getLongitude()), (float) geoFenceMaster.getRadius())
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .build();
    }

    /**
     * Gets the Geofencing API object.
     *
     * @param context Context to be used in creating the Geofencing API instance
     * @return Geofencing API instance
     */
    private GeofencingClient getGeoFencingClient(final Context context) {
        // Created on the first call and reused by both start and stop.
        if (mGeofencingClient == null) {
            mGeofencingClient = LocationServices.getGeofencingClient(context);
        }

        return mGeofencingClient;
    }

    /**
     * Gets a PendingIntent to be sent for each geofence transition.
     *
     * @param context Context to be used in creating/returning the PendingIntent.
     * @return A PendingIntent that can be used for each geofence transition.
     */
    private PendingIntent getGeofencePendingIntent(final Context context) {
        // Request code 0 with the same explicit intent yields the same PendingIntent each time,
        // which lets stopGeoFencing remove exactly the fences startGeoFencing added;
        // FLAG_UPDATE_CURRENT keeps that single instance.
        Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
        return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    /**
     * Method extracts list of geofences and returns as java List
     *
     * @return List of Geofence objects
     */
    private List<Geofence> populateGeoFenceList(final List<GeoFenceMaster> geoFenceMastersList) {
        // Skips null entries and never returns null; a null or empty input gives an empty list.
        final List<Geofence> geoFences = new ArrayList<>();

        if (geoFenceMastersList != null && !geoFenceMastersList.isEmpty()) {
            for (GeoFenceMaster geoFenceMaster : geoFenceMastersList) {
                if (geoFenceMaster != null) {
                    geoFences.add(getGeoFence(geoFenceMaster));
                }
            }
        }

        return geoFences;
    }

    /**
     * A new fence keeps the stored in-region flag when a stored fence has the same id and the new
     * fence's updated date is non-null and matches the stored one ignoring case; any other fence
     * is saved with the flag it arrived with. Example: stored fence 5 flagged true and new fence 5
     * with the same date string gives true, while a changed date keeps the new value. A null or
     * empty list clears storage. Geofencing is restarted in every case.
     */
    public void configureGeoFences(final Context context, List<GeoFenceMaster> geoFenceMastersList) {
        if (geoFenceMastersList != null && geoFenceMastersList.size() > 0) {
            List<GeoFenceMaster> geoFenceMastersPreviousList = getAllGeoFenceList();
            if (geoFenceMastersPreviousList != null && geoFenceMastersPreviousList.size() > 0) {
                for (GeoFenceMaster currentGeo : geoFenceMastersList) {
                    for (GeoFenceMaster previousGeo : geoFenceMastersPreviousList) {
                        if (currentGeo.getGeoId() == previousGeo.getGeoId() &&
                                null != currentGeo.getUpdatedDate() &&
                                currentGeo.getUpdatedDate().equalsIgnoreCase(previousGeo.getUpdatedDate())
                        ) {
                            currentGeo.setInRegion(previousGeo.isInRegion());

                            Log.d(LOG_TAG,
                                    "Overrided Geo: " + currentGeo.getName() + " isDetected: " + previousGeo.isInRegion()
                            );

                            // Each new fence takes its flag from at most one stored fence, and the
                            // first match wins.
                            break;
                        }
                    }
                }
            }

            // Delete previous geofences to refresh with new one
            CasinoGeoDbManager.getInstance().removeAllRegisteredGeoFences();

            // Update new geofences to database
            CasinoGeoDbManager.getInstance().updateGeoFenceList(geoFenceMastersList);
        } else {
            // Active geofences are getting null
            // So remove any previous geofences
            CasinoGeoDbManager.getInstance().removeAllRegisteredGeoFences();
        }
        // We have the updated Geo, so start Geofencing
        startGeoFencing(context);
    }

    public List<GeoFenceMaster> getAllGeoFenceByStatus(boolean isInRegion) {
        return CasinoGeoDbManager.getInstance().getAllGeoFenceByStatus(isInRegion);
    }

    public List<GeoFenceMaster> getGeoFenceListByStatus(boolean isInRegion, int siteId) {
        return CasinoGeoDbManager.getInstance().getGeoFenceListByStatus(isInRegion, siteId);
    }

    /**
     * Returns an empty list rather than null when the database is not initialized or nothing
     * matches.
     */
    public List<Long> getGeoFenceIdsByStatus(boolean isInRegion, int siteId) {
        List<GeoFenceMaster> geoFenceMastersList = getGeoFenceListByStatus(isInRegion, siteId);
        List<Long> geoFenceIds = new ArrayList<>();
        if (geoFenceMastersList != null)
            for (GeoFenceMaster geoFenceMaster : geoFenceMastersList) {
                geoFenceIds.add(geoFenceMaster.getGeoId());
            }

        return geoFenceIds;
    }

    public List<GeoFenceMaster> getAllGeoFenceList() {
        return CasinoGeoDbManager.getInstance().getAllGeoFenceList();
    }

    public List<GeoStatusHistory> getAllGeoFenceHistoryList() {
        return CasinoGeoDbManager.getInstance().getAllStatusGeoFencesHistory();
    }

    /**
     * Needs init to have supplied callbacks, a network wrapper and a non-empty base URL; otherwise
     * it only logs. With no history it cancels the scheduled upload job instead of posting. The
     * post itself runs on another thread, so this method returns at once.
     */
    public void postMicroFenceDataOnServer(Context context) {
        if (callbacks != null && mNetworkWrapper != null && baseURL != null && !baseURL.isEmpty()) {
            // Check if History List is not empty then call server
            List<GeoStatusHistory> geoHistoryData = getAllGeoFenceHistoryList();
            if (geoHistoryData != null && geoHistoryData.size() > 0) {
                GeoNetworkManager.getInstance().postGeoFenceDataOnServer(context, mNetworkWrapper, baseURL, callbacks);
            } else {
                // If there are 0 geo details, this job is not needed anymore, so cancel the job
                GeoUtility.cancelGeoService(context);
            }
        } else {
            Log.e(LOG_TAG, "Error: Could not find NetworkWrapper/Base URL/Callback");
        }
    }

    /**
     * The database has to be initialized before startGeoFencing, which reads the stored fences;
     * starting first would find no boxes and register nothing.
     */
    public void init(Context context, String baseURL, NetworkWrapper networkWrapper, GeoFenceManagerListener callback) {
        this.callbacks = callback;
        this.baseURL = baseURL;
        this.mNetworkWrapper = networkWrapper;

        // Initialize the database
        CasinoGeoDbManager.getInstance().init(context);

        // Start Geofencing Service
        startGeoFencing(context);
    }

    public GeoFenceManagerListener getCallbacks() {
        return callbacks;
    }

    /**
     * Package-private, for use by other managers in this package.
     */
    NetworkWrapper getNetworkWrapper() {
        return mNetworkWrapper;
    }

    public void startGeoFencing(Context context) {
        // Removing first keeps a restart from leaving stale fences. Because this runs before the
        // permission check, a start without permission still ends with no fences registered.
        stopGeoFencing(context);
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            Log.e(LOG_TAG, "Error: Location permission is not given");
            return;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Build.VERSION_CODES.N is API 24: newer systems get a GnssStatus callback and older ones
        // a GpsStatus listener, and both only log GPS start and stop.
        if (locationManager != null && !mGpsStatusListenerRegistered) {
            boolean gnssStatusCallback = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                gnssStatusCallback = locationManager.registerGnssStatusCallback(new GnssStatus.Callback() {
                    @Override
                    public void onStarted() {
                        super.onStarted();
                        Log.d(LOG_TAG, "GPS started");
                    }

                    @Override
                    public void onStopped() {
                        super.onStopped();
                        Log.d(LOG_TAG, "GPS stopped");
                    }
                });
                Log.d(LOG_TAG, "GPS callback API 24+  set: " + gnssStatusCallback);
            } else {
                gnssStatusCallback = locationManager.addGpsStatusListener(new GpsStatus.Listener() {
                    @Override
                    public void onGpsStatusChanged(int event) {
                        switch (event) {
                            case GpsStatus.GPS_EVENT_STARTED:
                                Log.d(LOG_TAG, "GPS started");
                                break;
                            case GpsStatus.GPS_EVENT_STOPPED:
                                Log.d(LOG_TAG, "GPS stopped");
                                break;
                        }
                    }

                });
                Log.d(LOG_TAG, "GPS callback API 18-23 set: " + gnssStatusCallback);
            }
            mGpsStatusListenerRegistered = gnssStatusCallback;
        }

        List<GeoFenceMaster> geoFenceMasters = CasinoGeoDbManager.getInstance().getAllGeoFenceList();
        // Create Geofence List
        if (geoFenceMasters != null && geoFenceMasters.size() > 0) {
            List<Geofence> geoFenceList = populateGeoFenceList(geoFenceMasters);

            if (geoFenceList != null && geoFenceList.size() > 0) {
                GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
                // INITIAL_TRIGGER_ENTER makes the service report an enter right away for any fence
                // the device is already inside.
                builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
                builder.addGeofences(geoFenceList);

                GeofencingRequest geofencingRequest = builder.build();

                mGeofencingClient = getGeoFencingClient(context);
                // The same PendingIntent is used on every start, so each transition is delivered
                // as a broadcast to GeofenceBroadcastReceiver.
                mGeofencingClient.addGeofences(geofencingRequest, getGeofencePendingIntent(context));
                Log.i(LOG_TAG, "Started geo count: " + geoFenceList.size());
            }
        }
    }

    /**
     * Removes every fence registered with this app's geofence PendingIntent and leaves the stored
     * list untouched.
     */
    public void stopGeoFencing(Context context) {
        mGeofencingClient = getGeoFencingClient(context);
        mGeofencingClient.removeGeofences(getGeofencePendingIntent(context));
    }

}
