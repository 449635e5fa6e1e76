/*
 * Logs in from a fresh start on a data copy whose update flag is switched on, then opens About Us.
 * It checks that the update button is shown and that it starts the store page for the app's
 * package. It then submits a four-star rating with no comment and waits for the thank-you message.
 * Finally it checks the rating request the server received.
 */
package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

import com.calsarel.clubz.R;
import com.google.gson.JsonObject;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** About us from the start: with the app-update flag set "update" shows and opens the store; a rating reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsFragmentTest {

    @Test
    public void updateShowsAndRatingReachesServer() throws Exception {
        java.nio.file.Path data = Flows.dataCopy();
        // Because the edit is made on a copy, the other tests still run with the update flag off.
        Flows.replace(data.resolve("app.json"), "\"IsAppUpdateRequired\": false", "\"IsAppUpdateRequired\": true");
        Host host = new Host(data.toFile());
        try {
            Flows.toDashboard(host, 1, "1001", "1234", true);
            View about = Flows.openMenu(host, "About Us").getView();
            assertTrue(about.findViewById(R.id.btnUpdateApp).isShown());
            about.findViewById(R.id.btnUpdateApp).performClick();
            // The link uses the market scheme with the app's own package name.
            assertEquals("market://details?id=com.calsarel.clubz",
                    org.robolectric.Shadows.shadowOf(host.current()).getNextStartedActivity().getData().toString());

            about.findViewById(R.id.btnFeedback).performClick();
            // The feedback dialog is the one most recently shown, which is why the test takes the
            // latest dialog.
            Dialog rating = ShadowDialog.getLatestDialog();
            ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
            rating.findViewById(R.id.btnSubmit).performClick();
            assertTrue(host.runUntil(() -> Flows.dialog().contains("Thank you for your feedback."), 30000));
            JsonObject sent = host.backend.received("userrating/UpdateUserRating").get(0);
            assertEquals(4f, sent.get("rating").getAsFloat(), 0f);
            // The comment arrives as an empty string because no text was typed.
            assertEquals("", sent.get("comment").getAsString());
            // The player id comes from the login made on site 1.
            assertEquals("1001", sent.get("playerId").getAsString());
        } finally {
            host.stop();
        }
    }
}
