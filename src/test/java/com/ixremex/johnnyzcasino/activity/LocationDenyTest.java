package com.ixremex.johnnyzcasino.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.calsarel.clubz.R;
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
            Flows.toSiteSelection(host);
            Flows.chooseSite(host, 1);
            Flows.typeLogin(host, "1001", "1234");
            Flows.waitFor(host, "LocationPermissionActivity").findViewById(R.id.btnNext).performClick();
            // denied while the system may still ask again
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
            Flows.answerPermissions(host.current(), false);
            Flows.waitFor(host, "DashboardActivity");
            assertTrue(CasinoSettings.getInstance().isLocationPermissionDetermined(app));
        } finally {
            host.stop();
        }
    }
}
