/*
 * A guest on site 1 opens Promotions twice against one data set, then once more against a backend
 * restarted on the same port with changed offers. The first load sends CurrentVersion -1 and gets
 * two offers. The second visit sends the stored version 2 and keeps the list. After the restart,
 * the version 2 request gets version 3 data, which replaces both the list and the stored offers.
 */
package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.calsarel.clubz.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixremex.promotionlibrary.manager.CasinoPromotionManager;
import com.ixremex.userlibrary.CasinoUserManager;

import host.BackendServer;
import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

/** From the start, a guest's promotions: the site's offers from the server, kept while their version holds, replaced when it changes. */
@RunWith(RobolectricTestRunner.class)
public class PromotionGuestTest {

    @Test
    public void guestSeesOffersAndANewVersionReplacesThem() throws Exception {
        Host host = new Host(Host.dataDir());
        // Declared outside the try so the finally block can stop the restarted server too; it
        // stays null if the restart never ran.
        BackendServer updated = null;
        Context app = RuntimeEnvironment.getApplication();
        try {
            Activity dashboard = Flows.toGuestDashboard(host, 1);
            Flows.openTile(host, "Promotions");
            RecyclerView list = dashboard.findViewById(R.id.rvPromotionList);
            assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 2, 20000));
            // The first request carries -1, and the guest path never calls GetAllPromotionsData,
            // the call the player test checks.
            assertEquals("-1", host.backend.received("promotions/GetAllPromotions").get(0).get("CurrentVersion").getAsString());
            assertTrue(host.backend.received("promotions/GetAllPromotionsData").isEmpty());
            assertEquals("[Half-Price Buffet, Midweek Room Rate]", storedTitles(app));

            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Flows.waitForText(host, "Show this offer at the buffet, Monday to Thursday.");
            // A guest's offer detail keeps the Play button hidden.
            assertFalse(Flows.visible(dashboard, R.id.btnPlayPromotion));

            // back on the list: the stored version is sent, the server has no newer one, the list stays
            dashboard.onBackPressed();
            assertTrue(host.runUntil(() -> host.backend.received("promotions/GetAllPromotions").size() == 2, 20000));
            // settle gives the second response time to land before the list is counted, so an
            // unwanted change of the list would show up.
            host.settle(500, 10000);
            // The version 2 learned from the first response is what the second visit sends.
            assertEquals("2", host.backend.received("promotions/GetAllPromotions").get(1).get("CurrentVersion").getAsString());
            assertEquals(2, list.getAdapter().getItemCount());

            // Stops the old host and starts a new backend on the same port, so the base URL the
            // app already uses reaches the new data.
            updated = restart(host, withNewOffers());
            // Back from the list, then Promotions opens again, so a fresh request is made.
            dashboard.onBackPressed();
            host.settle(500, 10000);
            Flows.openTile(host, "Promotions");
            RecyclerView newList = dashboard.findViewById(R.id.rvPromotionList);
            assertTrue(host.runUntil(() -> newList.getAdapter().getItemCount() == 1, 20000));
            // The new server's first request still carries 2, the version stored before the
            // restart.
            assertEquals("2", updated.received("promotions/GetAllPromotions").get(0).get("CurrentVersion").getAsString());
            assertEquals("[Midweek Room Rate from $49]", storedTitles(app));
        } finally {
            host.stop();
            if (updated != null) {
                updated.stop();
            }
        }
    }

    private static String storedTitles(Context app) {
        // Reads the offers from local storage with the player data of site 1, not from the screen,
        // and lists their title texts in order.
        return CasinoPromotionManager.getInstance().getOfflineMobilePromotions(app, CasinoUserManager.getInstance().getPlayerData(app, 1))
                .stream().map(p -> p.getTitle().getText()).collect(Collectors.toList()).toString();
    }

    /** A copy of the data whose site 1 offers are at version 3: the buffet offer gone, the room rate renamed. */
    private static File withNewOffers() throws Exception {
        Path to = Flows.dataCopy();
        Path file = to.resolve("sites/1/promotions.json");
        JsonObject promotions = new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        promotions.addProperty("OffersVersion", "3");
        JsonArray offers = promotions.getAsJsonArray("Offers");
        // After remove(0) the room rate offer sits at index 0, which is why get(0) renames it.
        offers.remove(0);
        offers.get(0).getAsJsonObject().getAsJsonObject("Title").addProperty("Text", "Midweek Room Rate from $49");
        Files.write(file, promotions.toString().getBytes(StandardCharsets.UTF_8));
        return to.toFile();
    }

    /** The server restarts on its port with other data, as when the backend publishes new offers. */
    private static BackendServer restart(Host host, File data) throws Exception {
        // The port is read before the host is stopped, since it comes from that host's backend
        // URL.
        int port = URI.create(host.backend.baseUrl()).getPort();
        host.stop();
        return BackendServer.start(data, port);
    }
}
