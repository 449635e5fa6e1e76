/*
 * Drives a logged-in player from the dashboard through Promotions and then the Inbox. It checks
 * the message list, the relative dates, the unread badge, a read, a delete, and the Play button of
 * a message tied to promotion 101. Two message dates in a copy of the data are rewritten relative
 * to the clock before the Host starts, so the Yesterday and Today labels hold on any day. Each
 * server call is checked through the request bodies the backend records, taking the newest one
 * after each action.
 */
package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.calsarel.inboxlibrary.manager.InboxManager;
import com.google.gson.JsonObject;
import com.ixremex.promotionlibrary.manager.CasinoPromotionManager;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** A player's inbox from the dashboard: the server's messages with their dates and the unread badge, read, delete, Play of a seen promotion. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Test
    public void playerReadsDeletesAndPlaysMessages() throws Exception {
        // message 2 was published yesterday and message 3 now (UTC)
        java.nio.file.Path data = Flows.dataCopy();
        // The pattern matches the literal timestamps replaced below. The UTC zone makes the
        // written text name the same instant whatever the machine's zone is.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        // 24L keeps the product in long arithmetic; one day back gives message 2 its Yesterday
        // label.
        Flows.replace(data.resolve("sites/1/messages.json"), "2024-06-07T09:30:00.000", utc.format(new Date(now - 24L * 3600 * 1000)));
        // Message 3 gets the current instant, so its row reads Today.
        Flows.replace(data.resolve("sites/1/messages.json"), "2024-06-10T12:00:00.000", utc.format(new Date(now)));
        // The host is built on the edited copy, so both edits must come before this line.
        Host host = new Host(data.toFile());
        try {
            Activity dashboard = Flows.toDashboard(host, 1, "1001", "1234", true);
            Flows.openTile(host, "Promotions");
            // Opening Promotions first means promotion 101 is already held by the promotion
            // manager when the message's Play button is tapped at the end.
            assertTrue(host.runUntil(() -> CasinoPromotionManager.getInstance().getPromotion(101) != null, 20000));
            Flows.openMenu(host, "Inbox");
            Flows.waitForText(host, "Welcome to the club");
            assertTrue(Flows.shown(host).contains("Double points this weekend | Earn double tier points"));
            assertTrue(Flows.shown(host).contains("Spin & Win is live"));
            // An older message shows a formatted date rather than a relative word.
            assertEquals("05/01/2024", date(host, "Welcome to the club"));
            assertEquals("Yesterday", date(host, "Double points this weekend"));
            assertEquals("Today", date(host, "Spin & Win is live"));
            TextView badge = dashboard.findViewById(R.id.txtNotificationCount);
            assertEquals("2", badge.getText().toString());

            Flows.openMessage(host, "Double points this weekend");
            assertTrue(Flows.shown(host).contains("Fri to Sun"));
            // last() takes the newest recorded status update, which is the one this open sent.
            JsonObject read = last(host.backend.received("message/UpdateMessageStatus"));
            assertEquals(2, read.get("messageId").getAsInt());
            assertTrue(read.get("isReaded").getAsBoolean());
            assertFalse(read.get("isDeleted").getAsBoolean());
            // Back leaves the detail and returns to the inbox list.
            dashboard.onBackPressed();
            Flows.waitForText(host, "Welcome to the club");
            // Reading message 2 lowers the badge from 2 to 1, and its row switches to the read
            // title color.
            assertEquals("1", badge.getText().toString());
            assertTrue(InboxManager.getInstance().getMessageDetailFromId(2, 1).isRead());
            assertEquals(dashboard.getColor(R.color.txtTitleRead), Flows.inboxRow(host, "Double points this weekend").getCurrentTextColor());

            Flows.openMessage(host, "Welcome to the club");
            dashboard.findViewById(R.id.imgDelete).performClick();
            Flows.tapDialog(R.id.btnDialogPositive);
            // The delete is confirmed through the dialog's positive button, then awaited until
            // message 1 of site 1 is gone from the manager.
            assertTrue(host.runUntil(() -> InboxManager.getInstance().getMessageDetailFromId(1, 1) == null, 20000));
            JsonObject delete = last(host.backend.received("message/UpdateMessageStatus"));
            assertEquals(1, delete.get("messageId").getAsInt());
            assertTrue(delete.get("isDeleted").getAsBoolean());
            Flows.waitForText(host, "Spin & Win is live");
            assertFalse(Flows.shown(host).contains("Welcome to the club"));

            Flows.openMessage(host, "Spin & Win is live");
            dashboard.findViewById(R.id.btnPlayMsgDetail).performClick();
            Activity play = Flows.waitFor(host, "PromoWebViewActivity");
            // -1 is the default, so a missing extra fails the comparison with 101.
            assertEquals(101L, play.getIntent().getLongExtra("promotion_id", -1));
        } finally {
            host.stop();
        }
    }

    /** The date text of the inbox row with this title. */
    private static String date(Host host, String title) {
        // inboxRow gives the title TextView, whose parent holds the row's date view, so the date
        // is looked up beside the title.
        return ((TextView) ((View) Flows.inboxRow(host, title).getParent()).findViewById(R.id.txtDate)).getText().toString();
    }

    private static JsonObject last(List<JsonObject> requests) {
        // An empty list fails here as a plain assertion instead of an index error on get(-1).
        assertFalse(requests.isEmpty());
        return requests.get(requests.size() - 1);
    }
}
