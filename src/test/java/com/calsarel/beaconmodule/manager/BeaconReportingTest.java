/*
 * Drives the app from the start to the dashboard for site 1, then feeds one beacon sighting while
 * offline and checks that it is stored as an entry and that an upload job is scheduled. Going back
 * online lets the stored entry be uploaded, which empties the history. An empty sighting report
 * then produces an exit, which is uploaded at once. The beacon manager singleton is the shared
 * state that the test reads statuses and history from. The backend's received requests are what it
 * reads uploads from.
 */
package com.calsarel.beaconmodule.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.calsarel.beaconmodule.database.dbEntity.BeaconStatusHistory;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.google.gson.JsonObject;

import host.Flows;
import host.Host;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** From the start: a site's beacon entered offline, uploaded on reconnection, then left. */
@RunWith(RobolectricTestRunner.class)
public class BeaconReportingTest {

    private static final String UUID = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";
    private static final String UPLOAD = "location/MicroFencedRegionDetected";

    @Test
    public void enteredOfflineIsKeptThenUploadedOnReconnectAndExitIsRecorded() throws Exception {
        // The host's backend records every request, and runUntil's boolean result must be true
        // within the given limit for the asserts to pass.
        Host host = new Host(Host.dataDir());
        Context app = RuntimeEnvironment.getApplication();
        CasinoBeaconManager beacons = CasinoBeaconManager.getInstance();
        try {
            // Site 1 here is the same site that SiteId and the getBeaconIdsByStatus calls below
            // are checked against.
            Flows.toDashboard(host, 1, "1001", "1234", true);
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            // Going offline before the report makes the first upload fail, so the entry must stay
            // in history.
            host.setOnline(false);
            // Id2 "100" and Id3 "1" come back as Major and Minor in the upload checked below.
            BeaconManager.report(app, Collections.singletonList(new Beacon.Builder()
                    .setId1(UUID).setId2("100").setId3("1").setRssi(-60).setTxPower(-59).build()));

            // entered after the inside threshold; the upload fails offline: history kept, job scheduled.
            // The failed upload runs on its own thread, so the tick that saves the status may end later.
            assertTrue(host.runUntil(() -> FirebaseJobDispatcher.getScheduledTags(app).contains("BEACON_SERVICE")
                    && !beacons.getBeaconIdsByStatus(true, 1).isEmpty(), 15000));
            assertEquals(Collections.singletonList(101L), beacons.getBeaconIdsByStatus(true, 1));
            List<BeaconStatusHistory> history = beacons.getAllHistory();
            // Exactly one history row, for beacon 101 with status 1, proves the entry was kept
            // rather than dropped or duplicated.
            assertEquals(1, history.size());
            assertEquals(101L, history.get(0).getBeaconId());
            assertEquals(1, history.get(0).getStatus());
            // Offline, not a single upload request reached the backend.
            assertTrue(host.backend.received(UPLOAD).isEmpty());

            host.setOnline(true);
            // History empties only after the kept row is uploaded, so upload 0 can be read right
            // after.
            assertTrue(host.runUntil(() -> beacons.getAllHistory().isEmpty(), 15000));
            JsonObject entered = sent(host, 0);
            assertEquals(UUID, entered.get("UUID").getAsString());
            assertEquals("100", entered.get("Major").getAsString());
            assertEquals("1", entered.get("Minor").getAsString());
            assertEquals(1, entered.get("SiteId").getAsInt());
            assertTrue(entered.get("IsInRegion").getAsBoolean());

            // out of range: exited once the outside threshold is reached, and uploaded at once
            BeaconManager.report(app, Collections.<Beacon>emptyList());
            // Both the second upload and the saved exit status are awaited, since either may
            // finish first.
            assertTrue(host.runUntil(() -> host.backend.received(UPLOAD).size() == 2
                    && !beacons.getBeaconIdsByStatus(false, 1).isEmpty(), 15000));
            assertEquals(Collections.singletonList(101L), beacons.getBeaconIdsByStatus(false, 1));
            assertEquals(101L, sent(host, 1).get("BeaconId").getAsLong());
            // Upload 1 is the exit, so IsInRegion is false for the same beacon.
            assertEquals(false, sent(host, 1).get("IsInRegion").getAsBoolean());
        } finally {
            // Runs even when an assert fails, so the host is always stopped.
            host.stop();
        }
    }

    /**
     * Reads the request body of the upload at that index and returns only the first element of its
     * "Beacons" array.
     */
    private static JsonObject sent(Host host, int index) {
        return host.backend.received(UPLOAD).get(index).getAsJsonArray("Beacons").get(0).getAsJsonObject();
    }
}
