/*
 * Chooses site 1, goes back through Change Site to choose site 2, and continues without logging
 * in. It then checks that the dashboard treats the user as a guest of site 2 and sent no login
 * request. It ends by opening a menu row that requires login and expecting the login prompt and
 * fragment.
 */
package com.ixremex.johnnyzcasino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.fragments.LoginFragment;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.userlibrary.CasinoUserManager;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the start: change site on the login screen, continue as a guest, and a login-only entry asks for login. */
@RunWith(RobolectricTestRunner.class)
public class GuestTest {

    @Test
    public void guestReachesDashboardWithoutLogin() throws Exception {
        Host host = new Host(Host.dataDir());
        Context app = RuntimeEnvironment.getApplication();
        try {
            Flows.toSiteSelection(host);
            Flows.chooseSite(host, 1);
            // Returns to site selection, so the later choice of site 2 replaces site 1.
            host.current().findViewById(R.id.txtChangeSite).performClick();
            Flows.waitFor(host, "CasinoSiteSelectionActivity");
            Flows.chooseSite(host, 2);
            // Continue skips login and leads to the location screen.
            host.current().findViewById(R.id.txtContinue).performClick();
            Flows.waitFor(host, "LocationPermissionActivity");
            DashboardActivity dashboard = (DashboardActivity) Flows.passLocation(host, true);

            // The last chosen site, 2, is the one stored.
            assertEquals(2, CasinoSettings.getInstance().getSelectedCasinoSiteId(app));
            assertFalse(CasinoUserManager.getInstance().getIsUserLoggedIn(app, 2));
            // No login request reached the backend.
            assertTrue(host.backend.received("user/playerlogin").isEmpty());
            assertEquals("Guest", ((TextView) dashboard.findViewById(R.id.txtUserName)).getText().toString());
            // For a guest, the log-out control is labelled Login.
            assertEquals("Login", ((TextView) dashboard.findViewById(R.id.imgLogOut)).getText().toString());

            // "Tier Benefits" is marked IsLoginRequired in the site's menu
            Flows.openDrawer(host);
            Flows.tapDrawerRow(host, "Tier Benefits");
            // Waits for the prompt instead of a page for the row.
            assertTrue(host.runUntil(() -> Flows.shown(host).contains("Log in to see your account."), 10000));
            // The prompt comes with a LoginFragment added to the dashboard.
            assertTrue(dashboard.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoginFragment));
        } finally {
            host.stop();
        }
    }
}
