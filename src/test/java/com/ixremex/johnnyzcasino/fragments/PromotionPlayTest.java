/*
 * A logged-in player opens Promotions on site 1, and the test checks the five offers, their stored
 * titles, one offer's detail and share intent, and then Play. Play starts PromoWebViewActivity,
 * whose WebView loads an index.html from a local folder named by the hash of the offer's zip URL.
 * The bridge registered as AndroidFunction is then called directly. The call must send
 * GetPromotionStatus with the player's ids and load the reply into the page as a javascript: URL.
 */
package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.calsarel.clubz.R;
import com.google.gson.JsonObject;
import com.ixremex.networkinterface.entity.Promotion;
import com.ixremex.promotionlibrary.manager.CasinoPromotionManager;
import com.ixremex.promotionlibrary.manager.PromotionWebView;
import com.ixremex.userlibrary.CasinoUserManager;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.stream.Collectors;

/** From the start, a player's promotions: the list from the server, detail, share, Play, the downloaded page and its bridge. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPlayTest {

    @Test
    public void playerListsOpensAndPlaysAPromotion() throws Exception {
        Host host = new Host(Host.dataDir());
        Context app = RuntimeEnvironment.getApplication();
        try {
            Activity dashboard = Flows.toDashboard(host, 1, "1001", "1234", true);
            Flows.openTile(host, "Promotions");
            RecyclerView list = dashboard.findViewById(R.id.rvPromotionList);
            assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 5, 20000));
            JsonObject request = host.backend.received("promotions/GetAllPromotionsData").get(0);
            // The player path sends PlayerData carrying the logged-in id.
            assertEquals("1001", request.getAsJsonObject("PlayerData").get("PlayerId").getAsString());
            List<Promotion> stored = CasinoPromotionManager.getInstance()
                    .getOfflineMobilePromotions(app, CasinoUserManager.getInstance().getPlayerData(app, 1));
            // Stored titles must keep the server's list order, compared as one joined string.
            assertEquals("[Spin & Win, Friday Car Drawing, Football Pick'em, Half-Price Buffet, Midweek Room Rate]",
                    stored.stream().map(p -> p.getTitle().getText()).collect(Collectors.toList()).toString());

            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Flows.waitForText(host, "Spin the wheel up to three times for free play and dining prizes.");
            assertTrue(Flows.shown(host).contains("Spin & Win | Spin the wheel up to three times for free play and dining prizes. | Play Now"));
            dashboard.findViewById(R.id.imgVSharePromo).performClick();
            // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does, so the
            // text is read from the inner one.
            Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).startsWith("Promotion: Spin & Win"));

            dashboard.findViewById(R.id.btnPlayPromotion).performClick();
            Activity play = Flows.waitFor(host, "PromoWebViewActivity");
            WebView page = play.findViewById(R.id.promoWebView);
            String url = shadowOf(page).getLastLoadedUrl();
            // The expected folder is recomputed from the backend's base URL each run, since the
            // port is part of the hashed string and String.hashCode can also be negative.
            assertTrue(url, url.startsWith("file:") && url.endsWith("/promotion/Site_1/" + (host.backend.baseUrl()
                    + "files/promotions/spinwin.zip").hashCode() + "/index.html"));
            // The page must exist on disk, so the download produced a real file and not only a
            // path.
            assertTrue(new File(URI.create(url).getPath()).isFile());

            PromotionWebView.PromoWebJavaScriptInterface bridge =
                    (PromotionWebView.PromoWebJavaScriptInterface) shadowOf(page).getJavascriptInterface("AndroidFunction");
            // Calls the bridge method as page script would; the reply checked below ends with the
            // same 'status' name.
            bridge.tuvw("status");
            // The reply is detected by the WebView's last loaded URL becoming a postserviceresult
            // call.
            assertTrue(host.runUntil(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:postserviceresult("), 20000));
            JsonObject status = host.backend.received("promotions/GetPromotionStatus").get(0);
            assertEquals(CasinoUserManager.getInstance().getUserId(app), status.get("UserId").getAsString());
            // PlayerData is compared as exact JSON text, so field order and the numeric site id
            // both matter.
            assertEquals("{\"CasinoSiteId\":1,\"PlayerId\":\"1001\"}", status.get("PlayerData").toString());
            assertEquals("C1-SPIN", status.get("PromotionId").getAsString());
            String reply = shadowOf(page).getLastLoadedUrl();
            assertTrue(reply, reply.contains("\"stateField\":\"NotPlayed\"") && reply.endsWith("','status')"));
        } finally {
            host.stop();
        }
    }
}
