package com.ixremex.johnnyzcasino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A start with a site chosen and its player logged in goes from the splash straight to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SplashSecondStartTest {

    @Test
    public void loggedInPlayerStartsOnDashboard() throws Exception {
        Host host = new Host(Host.dataDir());
        try {
            Activity dashboard = Flows.toDashboard(host, 1, "1001", "1234", true);
            host.launch(null);
            assertNotSame(dashboard, Flows.waitFor(host, "DashboardActivity"));
            assertEquals(2, host.backend.received("sites/GetCasinoSiteData").size());
            assertEquals(1, host.backend.received("user/playerlogin").size());
        } finally {
            host.stop();
        }
    }
}
