/*
 * Checks that a relaunch carrying notification extras, made after a logged-in start has reached
 * the dashboard, builds a new dashboard showing that message's detail. It also checks that a
 * MessageId of "0" gives a plain dashboard instead. The one Host keeps the backend whose recorded
 * requests the assertions count, so each count covers both launches.
 */
package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.calsarel.clubz.R;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A start with the player logged in goes from the splash to the dashboard, and from a notification opens its message, or the dashboard when it has none. */
@RunWith(RobolectricTestRunner.class)
public class InboxNotificationTest {

    @Test
    public void notificationOpensItsMessage() throws Exception {
        Host host = new Host(Host.dataDir());
        try {
            // Logs in player 1001 on site 1 first, so the relaunch below starts from a login that
            // is already stored.
            Activity first = Flows.toDashboard(host, 1, "1001", "1234", true);
            Intent extras = new Intent()
                    .putExtra("fromNotification", true)
                    .putExtra("MessageId", "3")
                    .putExtra("CasinoSiteId", "1");
            host.launch(extras);
            Activity dashboard = Flows.waitFor(host, "DashboardActivity");
            assertNotSame(first, dashboard);
            // Two site-data requests but only one login: the relaunch fetches the site data again
            // yet reuses the login made by toDashboard.
            assertEquals(2, host.backend.received("sites/GetCasinoSiteData").size());
            assertEquals(1, host.backend.received("user/playerlogin").size());
            // The fragment in the container is checked as well, since a dashboard activity comes
            // up either way.
            assertTrue(host.runUntil(() -> ((FragmentActivity) dashboard).getSupportFragmentManager()
                    .findFragmentById(R.id.container) instanceof InboxDetailFragment, 20000));
            Flows.waitForText(host, "Spin & Win is live | 06/10/2024 | Three free spins");
            // The id travels as the string "3" in the extras but must reach the server as the
            // number 3, in both the detail fetch and the read update.
            assertEquals(3, host.backend.received("message/GetMessageDetail").get(0).get("messageId").getAsInt());
            assertEquals(3, host.backend.received("message/UpdateMessageStatus").get(0).get("messageId").getAsInt());

            // a notification without a message ("0") opens the dashboard as a normal start does
            host.launch(new Intent().putExtra("fromNotification", true).putExtra("MessageId", "0").putExtra("CasinoSiteId", "1"));
            assertNotSame(dashboard, Flows.waitFor(host, "DashboardActivity"));
            // Still one detail request, so the "0" launch fetched no message.
            assertEquals(1, host.backend.received("message/GetMessageDetail").size());
        } finally {
            host.stop();
        }
    }
}
