/*
 * Logs in, opens the inbox message, and stops the backend before asking to delete it. The failure
 * must lead to an error dialog. After that dialog is dismissed, the test checks that the message
 * is still on screen, still in the store, and still in the list that back returns to.
 */
package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calsarel.clubz.R;
import com.calsarel.inboxlibrary.manager.InboxManager;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A delete the server does not confirm keeps the message on screen, in the list and in the store. */
@RunWith(RobolectricTestRunner.class)
public class InboxDeleteFailTest {

    @Test
    public void failedDeleteKeepsTheMessage() throws Exception {
        Host host = new Host(Host.dataDir());
        try {
            Activity dashboard = Flows.toDashboard(host, 1, "1001", "1234", true);
            Flows.openMenu(host, "Inbox");
            Flows.openMessage(host, "Welcome to the club");
            // With the backend stopped, the delete request cannot succeed, which is the failure
            // path under test.
            host.backend.stop();
            dashboard.findViewById(R.id.imgDelete).performClick();
            Flows.tapDialog(R.id.btnDialogPositive);
            assertTrue(host.runUntil(() -> Flows.dialog().contains("Something went wrong"), 20000));
            // The negative button closes the error dialog without retrying.
            Flows.tapDialog(R.id.btnDialogNegative);
            assertTrue(Flows.shown(host).contains("Welcome to the club | 05/01/2024"));
            // The store still holds the message after the failed delete.
            assertNotNull(InboxManager.getInstance().getMessageDetailFromId(1, 1));
            // Going back to the list shows the message there with its preview text.
            dashboard.onBackPressed();
            Flows.waitForText(host, "Welcome to the club | Your players club card is ready.");
        } finally {
            host.stop();
        }
    }
}
