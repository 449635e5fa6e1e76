package com.ixremex.johnnyzcasino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.calsarel.clubz.R;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From the start: the dashboard's home tiles and side menu (with a group's children) come from the site data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1100dp") // a tall phone shows every tile and menu row at once
public class DashboardMenuTest {

    @Test
    public void tilesAndMenuShowTheSiteData() throws Exception {
        Host host = new Host(Host.dataDir());
        try {
            DashboardActivity dashboard = (DashboardActivity) Flows.toDashboard(host, 1, "1001", "1234", true);

            RecyclerView tiles = dashboard.findViewById(R.id.recyclerView);
            // Z-Stop's tile shows no text (its image carries it); only the Promotions tile has an image
            assertEquals("Promotions | Offers picked for you | Tonight at Casino One | Shows and events | Find a Slot | "
                    + "Floor map and denominations | What's On | Shows and events this month | Resort Map | Find your way around",
                    String.join(" | ", Host.texts(tiles)));
            assertNotNull(((ImageView) tiles.getChildAt(0).findViewById(R.id.img_homeBackground)).getDrawable());
            assertNull(((ImageView) tiles.getChildAt(1).findViewById(R.id.img_homeBackground)).getDrawable());

            ExpandableListView menu = Flows.openDrawer(host);
            assertEquals("Home | Promotions | Inbox | Casino | Events | Dining | Resort Map | Tier Benefits | My Account | "
                    + "Z-Stop Gas | Contact Us | About Us", String.join(" | ", Host.texts(menu)));
            // Dining's row shows its downloaded icon
            assertNotNull(((ImageView) menu.getChildAt(5).findViewById(R.id.imgIcon)).getDrawable());

            Flows.tapDrawerRow(host, "Casino");
            assertTrue(String.join(" | ", Host.texts(menu)).contains("Casino | Slot Finder | Hot Slots | Events"));
        } finally {
            host.stop();
        }
    }
}
