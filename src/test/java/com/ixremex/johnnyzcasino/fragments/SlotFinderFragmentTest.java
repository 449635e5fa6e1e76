/*
 * Opens Find a Slot for a logged-in player on site 1 and checks the name list, the letter headers,
 * the search and denomination filters, and one game's floor map. The tall screen qualifier gives
 * the lists room for every row, since column() reads only laid-out children. assertGames waits for
 * a list of names and then asserts it. The floor map is tapped at image coordinates mapped through
 * the ImageView's matrix, and two screenshots go to the folder named by the screens system
 * property.
 */
package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.calsarel.slotfinderlibrary.manager.SlotFinderManager;
import com.ixremex.johnnyzcasino.customviews.recycler.StickyHeaderAdapter;
import com.ixremex.johnnyzcasino.customviews.recycler.StickyHeaderDecoration;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Slot finder from the dashboard: the site's games under letter headers, name and denomination filters, a game's floor map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class SlotFinderFragmentTest {

    /** The site's games by name: the server sends them as Buffalo Gold, Wheel of Fortune, Lightning Link, Double Diamond, Wild Cherry. */
    private static final List<String> ALL = Arrays.asList(
            "Buffalo Gold", "Double Diamond", "Lightning Link", "Wheel of Fortune", "Wild Cherry");

    @Test
    public void listsFiltersAndOpensFloorMap() throws Exception {
        Host host = new Host(Host.dataDir());
        try {
            Activity dashboard = Flows.toDashboard(host, 1, "1001", "1234", true);
            Flows.openTile(host, "Find a Slot");
            assertGames(host, ALL);
            assertFalse(host.backend.received("slotfinder/GetSlotFinderBySiteList").isEmpty());
            // The games are also saved locally for site 1.
            assertTrue(SlotFinderManager.getInstance().isSlotAvailableInDB(1));
            // The denomination chips list the prices and end with a Clear entry.
            assertEquals(Arrays.asList("$0.01", "$0.05", "$0.25", "$1.00", "Clear"), column(dashboard, R.id.recyclerViewDenom, R.id.txtPrice));
            Host.screenshot(dashboard, new File(System.getProperty("screens"), "slot-finder.png"));
            RecyclerView slots = dashboard.findViewById(R.id.recyclerViewSlot);
            // One header per first letter: B, D, L, W for the five games, with Wheel of Fortune
            // and Wild Cherry sharing W.
            assertEquals(Arrays.asList("B", "D", "L", "W"), headers(slots));

            TextView search = dashboard.findViewById(R.id.edtSearch);
            // The lower-case "buff" still matches Buffalo Gold.
            search.setText("buff");
            assertGames(host, Collections.singletonList("Buffalo Gold"));
            search.setText("zzz");
            assertGames(host, Collections.emptyList());
            // With no match, the empty view is shown.
            assertTrue(Flows.visible(dashboard, R.id.txtEmptyView));
            // The close icon clears the search and brings back all five games.
            dashboard.findViewById(R.id.ivClose).performClick();
            assertGames(host, ALL);

            tapDenom(host, "$0.25");
            assertGames(host, Collections.singletonList("Lightning Link"));
            tapDenom(host, "$1.00");
            assertGames(host, Arrays.asList("Double Diamond", "Lightning Link", "Wheel of Fortune"));
            // Clear after the two chips brings back the full list.
            tapDenom(host, "Clear");
            assertGames(host, ALL);

            // The row index equals the position in ALL because the unfiltered list shows that
            // order and every row is a laid-out child.
            slots.getChildAt(ALL.indexOf("Lightning Link")).performClick();
            assertTrue(host.runUntil(() -> dashboard.findViewById(R.id.imgFloorMap) != null
                    && ((ImageView) dashboard.findViewById(R.id.imgFloorMap)).getDrawable() instanceof LayerDrawable, 20000));
            ImageView map = dashboard.findViewById(R.id.imgFloorMap);
            // One marker for each of the two Lightning Link slots, on top of the map layer.
            assertEquals("the map and one marker per slot", 1 + 2, ((LayerDrawable) map.getDrawable()).getNumberOfLayers());
            Flows.waitForText(host, "Your selection | Lightning Link");
            Host.screenshot(dashboard, new File(System.getProperty("screens"), "slot-floor-map.png"));

            // The point is in the image's own pixels; tap() maps it to where the view shows it.
            tap(map, 190, 145);
            Flows.waitForText(host, "Your selection | Bank C-3308 : $0.25");
            // the map's reset button makes the map take a tap again
            dashboard.findViewById(R.id.imgResetMap).performClick();
            // A second point on the reset map selects another bank.
            tap(map, 160, 145);
            Flows.waitForText(host, "Your selection | Bank C-3307 : $0.01");
        } finally {
            host.stop();
        }
    }

    private static void assertGames(Host host, List<String> games) throws Exception {
        // runUntil's result is ignored, so a list that never matches fails in the assertEquals
        // after it, which shows both lists.
        host.runUntil(() -> games.equals(column(host.current(), R.id.recyclerViewSlot, R.id.txtSearchByGameName)), 5000);
        assertEquals(games, column(host.current(), R.id.recyclerViewSlot, R.id.txtSearchByGameName));
    }

    private static void tapDenom(Host host, String denom) throws Exception {
        RecyclerView chips = host.current().findViewById(R.id.recyclerViewDenom);
        // The chip is found by its text's index among the laid-out chips; a denomination that is
        // not shown gives index -1, and getChildAt(-1) returns null.
        chips.getChildAt(column(host.current(), R.id.recyclerViewDenom, R.id.txtPrice).indexOf(denom)).performClick();
        // Lets the filtered result reach the list before the caller asserts.
        host.settle(300, 5000);
    }

    /** Taps the map where a point of the floor map image (the slots' coordinates) is shown. */
    private static void tap(ImageView map, float x, float y) {
        float[] point = {x, y};
        // mapPoints rewrites the array in place, applying the image's current scale and offset.
        map.getImageMatrix().mapPoints(point);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 apart in event time, form a tap.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
    }

    /** The texts of one view in each shown row of a list. */
    private static List<String> column(Activity activity, int list, int text) {
        RecyclerView recycler = activity.findViewById(list);
        List<String> texts = new ArrayList<>();
        // A null list gives an empty result instead of an error.
        for (int i = 0; recycler != null && i < recycler.getChildCount(); i++) {
            texts.add(((TextView) recycler.getChildAt(i).findViewById(text)).getText().toString());
        }
        return texts;
    }

    /**
     * The letters of the section headers in list order: each shown row that the sticky header
     * decoration gives a header's room, with the letter of the header it bound for that row.
     */
    private static List<String> headers(RecyclerView list) throws Exception {
        // The decoration's header holders are read from its private headerCache map by reflection;
        // they are keyed by the adapter's header ids.
        Field cache = StickyHeaderDecoration.class.getDeclaredField("headerCache");
        cache.setAccessible(true);
        Map<?, ?> holders = null;
        // If there are several sticky header decorations, the last one is used.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof StickyHeaderDecoration) {
                holders = (Map<?, ?>) cache.get(list.getItemDecorationAt(i));
            }
        }
        StickyHeaderAdapter adapter = (StickyHeaderAdapter) list.getAdapter();
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (list.getLayoutManager().getTopDecorationHeight(row) > 0) {
                // The row's adapter position gives its header id, and the cached holder for that
                // id holds the letter that was bound; if no decoration was found, holders is null
                // and this line throws.
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) holders.get(adapter.getHeaderId(list.getChildAdapterPosition(row)));
                letters.add(((TextView) holder.itemView.findViewById(R.id.txtSearchByNameGroup)).getText().toString());
            }
        }
        return letters;
    }
}
