package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import com.calsarel.clubz.R;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The promotion list's first load offline: Cancel leaves the empty list, Retry loads it once the network is back. */
@RunWith(RobolectricTestRunner.class)
public class PromotionListRetryTest {

    @Test
    public void offlineFirstLoadOffersRetryAndCancel() throws Exception {
        Host host = new Host(Host.dataDir());
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Activity dashboard = Flows.toGuestDashboard(host, 2);
            NetworkInfo online = connectivity.getActiveNetworkInfo();
            shadowOf(connectivity).setActiveNetworkInfo(null);
            Flows.openTile(host, "Promotions");
            String offline = app.getString(R.string.msg_internet_not_available) + " | Cancel | Retry";
            assertTrue(Flows.dialog(), Flows.dialog().endsWith(offline));

            // Cancel: the dialog closes on the (empty) stored list and nothing is sent
            Flows.tapDialog(R.id.btnDialogNegative);
            host.settle(500, 10000);
            assertEquals("", Flows.dialog());
            assertTrue(Flows.shown(host).endsWith("Promotions | " + app.getString(R.string.msg_no_my_promotion)));

            // a network change while still offline loads again and asks again; Retry once online loads the list
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            host.settle(500, 10000);
            assertTrue(Flows.dialog(), Flows.dialog().endsWith(offline));
            shadowOf(connectivity).setActiveNetworkInfo(online);
            Flows.tapDialog(R.id.btnDialogPositive);
            RecyclerView list = dashboard.findViewById(R.id.rvPromotionList);
            assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 1, 20000));
            assertEquals(1, host.backend.received("promotions/GetAllPromotions").size());
            assertTrue(Flows.shown(host).endsWith("Promotions"));
        } finally {
            host.stop();
        }
    }
}
