/*
 * Checks the splash screen's offline prompt. The first launch with the connection off shows Cancel
 * and Retry, and Cancel closes the splash. A second offline launch shows a new prompt, and the
 * network is turned back on before Retry is tapped. The test then expects exactly one site
 * request, made by that Retry.
 */
package com.ixremex.johnnyzcasino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.calsarel.clubz.R;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** First launch offline: Cancel closes the splash; launched again offline, Retry once online loads the sites once. */
@RunWith(RobolectricTestRunner.class)
public class SplashOfflineTest {

    @Test
    public void cancelClosesAndRetryOnlineLoadsSitesOnce() throws Exception {
        Host host = new Host(Host.dataDir());
        try {
            host.setOnline(false);
            host.launch(null);
            assertTrue(host.runUntil(() -> !Flows.dialog().isEmpty(), 30000));
            assertEquals("Players Club | No internet connection available. | Cancel | Retry", Flows.dialog());
            // The test keeps this dialog so that, after the second launch, it can wait for a
            // different one and not match the dismissed prompt.
            Dialog cancelled = ShadowDialog.getLatestDialog();
            Flows.tapDialog(R.id.btnDialogNegative);
            host.settle(500, 5000);

            host.launch(null);
            assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != cancelled && !Flows.dialog().isEmpty(), 30000));
            // Turning the network back on before tapping Retry makes the retry the only attempt
            // that can reach the server.
            host.setOnline(true);
            Flows.tapDialog(R.id.btnDialogPositive);
            Flows.waitFor(host, "CasinoSiteSelectionActivity");
            // A count of one shows that neither offline launch sent a site request and that Retry
            // sent only one.
            assertEquals(1, host.backend.received("sites/GetCasinoSiteData").size());
        } finally {
            host.stop();
        }
    }
}
