/*
 * Logs a player in on site 1, switches to site 2 from the dashboard as a guest, and logs in a
 * second player there. The same drawer logout button behaves in two ways: for a guest it goes
 * straight to the login form, and for a logged-in player it first asks for confirmation. After the
 * confirmed logout the test checks the single logout request and that only site 2's login data is
 * cleared.
 */
package com.ixremex.johnnyzcasino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.google.gson.JsonObject;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.userlibrary.CasinoUserManager;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** From the start: a player on each of two sites through the dashboard's casino buttons, then logout of one. */
@RunWith(RobolectricTestRunner.class)
public class SwitchSiteLogoutTest {

    @Test
    public void secondSiteLoginThenLogoutClearsOnlyThatSite() throws Exception {
        Host host = new Host(Host.dataDir());
        Context app = RuntimeEnvironment.getApplication();
        CasinoUserManager users = CasinoUserManager.getInstance();
        try {
            // The final true is passed to the location step of the flow, the same answer the login
            // test gives with passLocation.
            Activity dashboard = Flows.toDashboard(host, 1, "1001", "1234", true);
            // The casino buttons switch the selected site in place, so the same dashboard instance
            // now shows site 2, where nobody is logged in yet.
            dashboard.findViewById(R.id.imgGrandZCasino).performClick();
            host.settle(1000, 10000);
            assertEquals(2, CasinoSettings.getInstance().getSelectedCasinoSiteId(app));
            assertEquals("Guest", userName(dashboard));

            Flows.openDrawer(host);
            // With a guest on site 2 there is nothing to confirm, so this tap leads directly to
            // the login form.
            dashboard.findViewById(R.id.imgLogOut).performClick();
            Flows.waitFor(host, "LoginActivity");
            Flows.typeLogin(host, "2001", "4321");
            dashboard = Flows.waitFor(host, "DashboardActivity");
            assertEquals("Sam Rivera", userName(dashboard));
            assertEquals("Sam Rivera", users.getPlayerName(app, 2));
            assertEquals("Jane Carter", users.getPlayerName(app, 1));

            Flows.openDrawer(host);
            dashboard.findViewById(R.id.imgLogOut).performClick();
            // With a player logged in, the same button asks for confirmation before anything is
            // sent.
            assertTrue(Flows.dialog(), Flows.dialog().contains("Are you sure you want to log out?"));
            Flows.tapDialog(R.id.btnDialogPositive);
            Flows.waitFor(host, "LoginActivity");
            List<JsonObject> logouts = host.backend.received("user/PlayerLogout");
            assertEquals(1, logouts.size());
            JsonObject player = logouts.get(0).getAsJsonObject("playerData");
            assertEquals("2001", player.get("PlayerId").getAsString());
            // The logout request names only the player and site that were selected, so site 1's
            // login must survive, as the last assertion checks.
            assertEquals(2, player.get("CasinoSiteId").getAsInt());
            assertFalse(users.getIsUserLoggedIn(app, 2));
            assertEquals("", users.getPlayerName(app, 2));
            assertTrue(users.getIsUserLoggedIn(app, 1));
        } finally {
            host.stop();
        }
    }

    /**
     * Reads the name label of whichever site is currently selected on the dashboard.
     */
    private static String userName(Activity dashboard) {
        return ((TextView) dashboard.findViewById(R.id.txtUserName)).getText().toString();
    }
}
