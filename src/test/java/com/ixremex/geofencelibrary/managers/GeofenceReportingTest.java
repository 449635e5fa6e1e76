/*
 * Drives the app to the dashboard for site 1, toggles GPS so that geofencing is registered again,
 * and then delivers locations to the geofencing client. An entry into fence 11 made online is
 * uploaded and its history cleared. An exit made offline is kept with status 0 and schedules the
 * "GEO_SERVICE" job. Once back online, running that job uploads the exit, empties the history and
 * removes the scheduled tag. Uploads are read from the host backend's record of the UPLOAD path.
 */
package com.ixremex.geofencelibrary.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.google.android.gms.location.GeofencingClient;
import com.google.gson.JsonObject;
import com.ixremex.geofencelibrary.database.dbentity.GeoStatusHistory;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** From the start: geofencing restarted by a location switch, a site entered and left, offline and online. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceReportingTest {

    private static final String UPLOAD = "location/GeoFencedRegionDetected";

    @Test
    public void enteredFenceIsUploadedAndClearedFailedUploadIsKeptAndScheduled() throws Exception {
        Host host = new Host(Host.dataDir());
        Context app = RuntimeEnvironment.getApplication();
        CasinoGeoFenceManager geo = CasinoGeoFenceManager.getInstance();
        try {
            Flows.toDashboard(host, 1, "1001", "1234", true);
            // the user switches GPS off and on: the location-provider receiver restarts geofencing
            LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            // Lets the restart triggered by the provider switch finish before the registered ids
            // are read.
            host.settle(500, 5000);
            // Three fences, registered in this order, with fence 11 belonging to site 1.
            assertEquals(Arrays.asList("11", "21", "31"), GeofencingClient.getRequestIds(app));

            GeofencingClient.deliverLocation(app, at(35.7791, -115.3237));
            // Online, the entry is uploaded as the first and only request so far.
            assertTrue(host.runUntil(() -> host.backend.received(UPLOAD).size() == 1, 15000));
            JsonObject entered = sent(host, 0);
            assertEquals(11, entered.get("GeoFenceId").getAsInt());
            assertEquals(1, entered.get("SiteId").getAsInt());
            assertTrue(entered.get("IsInRegion").getAsBoolean());
            // A successful upload removes the entry from history.
            assertTrue(host.runUntil(() -> geo.getAllGeoFenceHistoryList().isEmpty(), 5000));

            // leaving while offline: the upload fails, the history stays and the upload job is scheduled
            host.setOnline(false);
            // Only the latitude moves away, and the result is read as an exit from fence 11.
            GeofencingClient.deliverLocation(app, at(36.5, -115.3237));
            assertTrue(host.runUntil(() -> FirebaseJobDispatcher.getScheduledTags(app).contains("GEO_SERVICE"), 15000));
            List<GeoStatusHistory> history = geo.getAllGeoFenceHistoryList();
            assertEquals(1, history.size());
            // Status 0 marks the kept row as an exit.
            assertEquals(0, history.get(0).getStatus());
            assertEquals(Arrays.asList(11L), geo.getGeoFenceIdsByStatus(false, 1));

            // back online, the job runs and uploads the exit
            host.setOnline(true);
            // runPending returns 1, so exactly one pending job ran.
            assertEquals(1, FirebaseJobDispatcher.runPending(app));
            assertTrue(host.runUntil(() -> geo.getAllGeoFenceHistoryList().isEmpty(), 15000));
            assertEquals(2, host.backend.received(UPLOAD).size());
            assertEquals(11, sent(host, 1).get("GeoFenceId").getAsInt());
            assertFalse(sent(host, 1).get("IsInRegion").getAsBoolean());
            // After the job's upload succeeds, the tag is no longer scheduled.
            assertFalse(FirebaseJobDispatcher.getScheduledTags(app).contains("GEO_SERVICE"));
        } finally {
            host.stop();
        }
    }

    /**
     * Builds a GPS-provider location with only latitude and longitude set.
     */
    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Returns the first element of the "GeoFences" array of the upload at that index.
     */
    private static JsonObject sent(Host host, int index) {
        return host.backend.received(UPLOAD).get(index).getAsJsonArray("GeoFences").get(0).getAsJsonObject();
    }
}
