/*
 * Checks that a user on the server's block list is stopped at the splash screen. The test edits a
 * private copy of the test data and stores the same id as the app's own user, then launches with
 * no intent. It checks that the block message appears, that OK finishes the splash, and that no
 * other screen or device-token update follows.
 */
package com.ixremex.johnnyzcasino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calsarel.clubz.R;
import com.ixremex.userlibrary.CasinoUserManager;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;

/** The server answers the site request with code 8 (user blocked): the splash shows its message and finishes on OK. */
@RunWith(RobolectricTestRunner.class)
public class SplashBlockedUserTest {

    @Test
    public void blockedUserSeesMessageAndAppFinishes() throws Exception {
        Path data = Flows.dataCopy();
        // The block depends on this edit and on the id stored on the next line naming the same
        // user, so both strings must change together.
        Flows.replace(data.resolve("app.json"), "\"BlockedUserIds\": []", "\"BlockedUserIds\": [\"user-7\"]");
        CasinoUserManager.getInstance().setUserId(RuntimeEnvironment.getApplication(), "user-7");

        Host host = new Host(data.toFile());
        try {
            Activity splash = host.launch(null);
            assertTrue(host.runUntil(() -> !Flows.dialog().isEmpty(), 30000));
            assertEquals("Players Club | This player number is blocked. Please visit the players club. | OK", Flows.dialog());
            Flows.tapDialog(R.id.btnDialogPositive);
            assertTrue(splash.isFinishing());
            // Settling gives any follow-up screen time to start, so the next check can show that
            // none did.
            host.settle(1000, 5000);
            assertEquals(splash, host.current());
            assertTrue(host.backend.received("user/UpdateDeviceToken").isEmpty());
        } finally {
            host.stop();
        }
    }
}
