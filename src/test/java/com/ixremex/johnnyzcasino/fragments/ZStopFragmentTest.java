/*
 * A logged-in player on site 1 opens Z-Stop Gas from the menu, sees a discount and a tier, then
 * taps Directions. The map's markers are gathered through getMapAsync into a list that fills only
 * when the callback runs, so settle comes before the checks. An activity taking google.navigation
 * view intents is registered in Robolectric's package manager before the direction icon is tapped.
 * The next started intent's data is then checked against the marker's coordinates.
 */
package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.calsarel.clubz.R;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Z-Stop from the start: the player's gas tier and discount, then the station on the map and directions to it. */
@RunWith(RobolectricTestRunner.class)
public class ZStopFragmentTest {

    @Test
    public void showsTierDiscountAndStation() throws Exception {
        Host host = new Host(Host.dataDir());
        try {
            Flows.toDashboard(host, 1, "1001", "1234", true);
            View zStop = Flows.openMenu(host, "Z-Stop Gas").getView();
            // The discount text showing marks the tier data as loaded.
            Flows.waitForText(host, "$0.10");
            assertTrue(Flows.shown(host).contains("Gold"));

            zStop.findViewById(R.id.btnDirection).performClick();
            // host.current() is read on each try, so the wait follows whichever activity is in
            // front.
            assertTrue(host.runUntil(() -> host.current().findViewById(R.id.imgVMapDirection) != null
                    && Flows.visible(host.current(), R.id.imgVMapDirection), 30000));
            List<Marker> markers = new ArrayList<>();
            ((MapView) host.current().findViewById(R.id.mapView)).getMapAsync(map -> markers.addAll(map.getMarkers()));
            host.settle(300, 5000);
            // The same latitude and longitude reappear in the navigation intent checked at the
            // end.
            assertEquals(35.7791, markers.get(0).getPosition().latitude, 1e-9);
            assertEquals(-115.3237, markers.get(0).getPosition().longitude, 1e-9);
            assertEquals("Gas Station", markers.get(0).getTitle());

            ComponentName navigation = new ComponentName("maps.app", "maps.app.Navigation");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("google.navigation");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(navigation);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(navigation, filter);
            host.current().findViewById(R.id.imgVMapDirection).performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The data joins latitude and longitude with a comma after q=.
            assertEquals("google.navigation:q=35.7791,-115.3237", started.getDataString());
        } finally {
            host.stop();
        }
    }
}
