package com.ixremex.johnnyzcasino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.userlibrary.CasinoUserManager;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** From the start: choose site 1, the login form refuses empty fields and a wrong PIN, then the player logs in (number stored encrypted). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginRefusesEmptyFieldsAndWrongPinThenOpensDashboard() throws Exception {
        Host host = new Host(Host.dataDir());
        Context app = RuntimeEnvironment.getApplication();
        CasinoUserManager users = CasinoUserManager.getInstance();
        try {
            Flows.toSiteSelection(host);
            Flows.chooseSite(host, 1);
            assertEquals(1, CasinoSettings.getInstance().getSelectedCasinoSiteId(app));
            assertTrue(host.runUntil(() -> CasinoSettings.getInstance().isHotSlotCalled(app, 1), 10000));

            Flows.typeLogin(host, " ", "1234");
            assertTrue(Flows.dialog(), Flows.dialog().contains("Please enter your player number."));
            dismiss();
            Flows.typeLogin(host, "1001", "");
            assertTrue(Flows.dialog(), Flows.dialog().contains("Please enter your PIN."));
            dismiss();
            assertTrue(host.backend.received("user/playerlogin").isEmpty());

            // code 2: the site's own message, and the user stays on the form, logged out
            Flows.typeLogin(host, "1001", "9999");
            assertTrue(host.runUntil(() -> Flows.dialog().contains("The player number or PIN is not correct."), 30000));
            dismiss();
            Flows.waitFor(host, "LoginActivity");
            assertFalse(users.getIsUserLoggedIn(app, 1));

            Flows.typeLogin(host, "1001", "1234");
            Flows.waitFor(host, "LocationPermissionActivity");
            Flows.passLocation(host, true);
            assertTrue(users.getIsUserLoggedIn(app, 1));
            assertEquals("1001", users.getPlayerNumber(app, 1));
            // the player number is stored encrypted
            String stored = app.getSharedPreferences("UserManger", Context.MODE_PRIVATE).getString("playerNumber1", "");
            assertFalse(stored.isEmpty());
            assertFalse(stored.contains("1001"));
            assertEquals("Jane Carter", users.getPlayerName(app, 1));
            assertEquals("Jane Carter", ((TextView) host.current().findViewById(R.id.txtUserName)).getText().toString());
        } finally {
            host.stop();
        }
    }

    /** Closes the alert and lets a second pass, so the form's double-tap guard takes the next tap. */
    private static void dismiss() {
        Flows.tapDialog(R.id.btnDialogPositive);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
