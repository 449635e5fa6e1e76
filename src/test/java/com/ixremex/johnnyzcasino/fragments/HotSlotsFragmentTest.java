/*
 * Logs in, opens Hot Slots from the Casino entry in the drawer, and waits until the server's two
 * groups are shown. Each group shows its title, its column names and its rows. It also checks that
 * the hot slots request reached the backend.
 */
package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertFalse;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hot slots from the dashboard's menu show the server's groups with their keys and values. */
@RunWith(RobolectricTestRunner.class)
public class HotSlotsFragmentTest {

    @Test
    public void showsTheServersGroups() throws Exception {
        Host host = new Host(Host.dataDir());
        try {
            Flows.toDashboard(host, 1, "1001", "1234", true);
            Flows.openDrawer(host);
            Flows.tapDrawerRow(host, "Casino");
            // Hot Slots sits under the Casino row, so that row is tapped first.
            Flows.tapDrawerRow(host, "Hot Slots");
            // The expected text lists each group's title, column names and rows in screen order,
            // joined by vertical bars.
            Flows.waitForText(host, "Hottest machines today | Machine | Paid out"
                    + " | Buffalo Gold #1042 | $12,480 | Wheel of Fortune #2210 | $9,115 | Lightning Link #3307 | $7,560"
                    + " | Hottest banks this week | Bank | Jackpots | Bank A (penny) | 14 | Bank C (dollar) | 9");
            assertFalse(host.backend.received("hotslot/GetHotSlots").isEmpty());
        } finally {
            host.stop();
        }
    }
}
