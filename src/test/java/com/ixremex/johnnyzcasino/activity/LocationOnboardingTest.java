package com.ixremex.johnnyzcasino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.calsarel.clubz.R;
import com.google.android.gms.location.GeofencingClient;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** From the start: the location screen's answers, then the dashboard starting geofencing for every site. */
@RunWith(RobolectricTestRunner.class)
public class LocationOnboardingTest {

    @Test
    public void neverAgainStaysGrantOpensDashboardWhichRegistersEverySitesGeofence() throws Exception {
        Host host = new Host(Host.dataDir());
        Application app = RuntimeEnvironment.getApplication();
        try {
            Activity screen = Flows.toLocationScreen(host, 1, "1001", "1234");
            screen.findViewById(R.id.btnNext).performClick();
            Flows.answerPermissions(screen, false); // denied, and no rationale left: "never ask again"
            host.settle(1500, 5000);
            assertSame(screen, host.current());
            assertTrue(CasinoSettings.getInstance().isLocationPermissionDetermined(app));

            // allowed later in the system settings: Next opens the dashboard
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            screen.findViewById(R.id.btnNext).performClick();
            Activity dashboard = Flows.waitFor(host, "DashboardActivity");
            // opened from the location screen, the dashboard leaves location alone
            assertTrue(GeofencingClient.getRequestIds(app).isEmpty());

            // the next dashboard (after logging in again) checks permission and location settings
            // and starts geofencing for every site
            dashboard.findViewById(R.id.imgSlider).performClick();
            dashboard.findViewById(R.id.imgLogOut).performClick();
            Flows.tapDialog(R.id.btnDialogPositive);
            Flows.waitFor(host, "LoginActivity");
            Flows.typeLogin(host, "1001", "1234");
            Flows.waitFor(host, "DashboardActivity");
            assertTrue(host.runUntil(() -> GeofencingClient.getRequestIds(app).size() == 3, 10000));
            assertEquals(Arrays.asList("11", "21", "31"), GeofencingClient.getRequestIds(app));
        } finally {
            host.stop();
        }
    }
}
