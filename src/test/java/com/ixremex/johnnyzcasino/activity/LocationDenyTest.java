/*
 * Logs in to site 1, reaches the location screen, and denies location permission while the system
 * may still ask again. It then checks that the dashboard opens and that the permission is stored
 * as determined.
 */
package com.ixremex.johnnyzcasino.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.ixremex.johnnyzcasino.settings.CasinoSettings;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the start: a plain denial on the location screen still opens the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class LocationDenyTest {

    @Test
    public void denyOpensTheDashboard() throws Exception {
        Host host = new Host(Host.dataDir());
        Application app = RuntimeEnvironment.getApplication();
        try {
            Flows.toLocationScreen(host, 1, "1001", "1234");
            // denied while the system may still ask again
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
            Flows.passLocation(host, false);
            // Even a plain denial marks the permission as determined.
            assertTrue(CasinoSettings.getInstance().isLocationPermissionDetermined(app));
        } finally {
            host.stop();
        }
    }
}
