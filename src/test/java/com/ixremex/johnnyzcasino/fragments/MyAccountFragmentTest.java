/*
 * A guest reaches the dashboard on site 1, logs in through the My Account form and then sees the
 * server's account data. The email update dialog is tried first with a blank address and then with
 * a malformed one; each must show an error and send nothing. A valid address is tried last, and
 * its request body and the stored account are checked.
 */
package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calsarel.clubz.R;
import com.google.gson.JsonObject;
import com.ixremex.userlibrary.CasinoUserManager;
import com.ixremex.userlibrary.entity.AccountDetailEntity;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My account from the start: a guest logs in on its form, sees the server's account; email checks and an update. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountFragmentTest {

    @Test
    public void guestLogsInSeesAndUpdatesAccount() throws Exception {
        Host host = new Host(Host.dataDir());
        try {
            // No login yet, so the account screen opened next shows the guest's login form.
            Flows.toGuestDashboard(host, 1);

            View account = Flows.openMenu(host, "My Account").getView();
            ((TextView) account.findViewById(R.id.edtTxtPlayerId)).setText("1001");
            ((TextView) account.findViewById(R.id.edtTxtPlayerPin)).setText("1234");
            account.findViewById(R.id.btnLogin).performClick();
            // The email appearing is the sign that the login and the account fetch have finished.
            Flows.waitForText(host, "jane.carter@example.com");
            String shown = Flows.shown(host);
            // The shown text is passed as the failure message, so a failure prints what was on
            // screen.
            assertTrue(shown, shown.contains("7025550111") && shown.contains("Gold") && shown.contains("1500")
                    && shown.contains("Member since | 2019"));

            account.findViewById(R.id.btnUpdateEmailMyAccount).performClick();
            Dialog update = ShadowDialog.getLatestDialog();
            TextView email = update.findViewById(R.id.edtTxtUpdateEmail);
            assertEquals("jane.carter@example.com", email.getText().toString());
            // The toggle starts unchecked, yet the update below sends AllowSMS true after the
            // click on txtText.
            assertFalse(((ToggleButton) update.findViewById(R.id.tglMsg)).isChecked());

            // A single space gets the enter-your-email message rather than the invalid-address
            // one.
            email.setText(" ");
            update.findViewById(R.id.btnUpdateEmail).performClick();
            assertTrue(Flows.dialog().contains("Please enter your email address."));
            Flows.tapDialog(R.id.btnDialogPositive);
            email.setText("jane.carter@");
            update.findViewById(R.id.btnUpdateEmail).performClick();
            assertTrue(Flows.dialog().contains("Please enter a valid email address."));
            Flows.tapDialog(R.id.btnDialogPositive);
            // settle lets pending work run before checking that the two rejected tries sent no
            // update request.
            host.settle(500, 5000);
            assertTrue(host.backend.received("account/UpdatePlayerData").isEmpty());

            email.setText("jane.c@example.org");
            update.findViewById(R.id.txtText).performClick();
            update.findViewById(R.id.btnUpdateEmail).performClick();
            // The success dialog is awaited first, so the request body read next has already been
            // recorded.
            assertTrue(host.runUntil(() -> Flows.dialog().contains("Your account details have been updated."), 30000));
            JsonObject sent = host.backend.received("account/UpdatePlayerData").get(0);
            assertEquals("jane.c@example.org", sent.get("PlayerEmail").getAsString());
            assertTrue(sent.get("AllowSMS").getAsBoolean() && sent.get("AllowEmail").getAsBoolean());

            Flows.tapDialog(R.id.btnDialogPositive);
            // Once the dialog is closed, the account screen shows the new address.
            Flows.waitForText(host, "jane.c@example.org");
            assertTrue(host.runUntil(() -> {
                // The account is also read back from storage for site 1, so the update must be
                // persisted as well as shown.
                AccountDetailEntity stored = CasinoUserManager.getInstance().getStoredAccountInfo(RuntimeEnvironment.getApplication(), 1);
                return "jane.c@example.org".equals(stored.getEmail()) && stored.isSmsAllowed();
            }, 30000));
        } finally {
            host.stop();
        }
    }
}
