/*
 * Logs in, opens the events tile, and checks the calendar for the current month and the next. An
 * event day is one whose number is underlined in the grid. The test taps a day and checks that
 * only that day's events are listed. It then moves to the next month with the arrow and repeats
 * the checks, taking a screenshot along the way.
 */
package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.calendar.views.CalendarDayView;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Events calendar from the dashboard: event days marked on the month grid, a day's events, the next month. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class EventCalendarFragmentTest {

    @Test
    public void marksEventDaysAndListsTheDaysEvents() throws Exception {
        Host host = new Host(Host.dataDir());
        try {
            Activity dashboard = Flows.toDashboard(host, 1, "1001", "1234", true);
            Flows.openTile(host, "Tonight at Casino One");
            YearMonth month = YearMonth.now();
            // The wait result is not asserted; the exact list of marked days below fails if the
            // marks never appear.
            host.runUntil(() -> !markedDays(dashboard, month).isEmpty(), 20000);
            assertFalse(host.backend.received("events/GetEventList").isEmpty());
            assertEquals(title(month), ((TextView) dashboard.findViewById(R.id.activity_main_pager_text_month)).getText().toString());
            // The days 6 and 18 come from the test data's events for the current month.
            assertEquals(Arrays.asList(6, 18), markedDays(dashboard, month));

            Flows.tapDay(host, month.atDay(18));
            Flows.waitForText(host, "Slot Tournament | Top ten scores share $5,000 in free play. | Prime Rib Dinner");
            assertFalse(Flows.shown(host).contains("Comedy Night"));
            // The screenshot is written to the folder named by the screens system property.
            Host.screenshot(dashboard, new File(System.getProperty("screens"), "event-calendar.png"));

            // The right arrow moves the grid forward one month, and the title and the marks must
            // then follow.
            dashboard.findViewById(R.id.activity_main_pager_button_right_arrow).performClick();
            host.settle(300, 5000);
            assertEquals(title(month.plusMonths(1)), ((TextView) dashboard.findViewById(R.id.activity_main_pager_text_month)).getText().toString());
            assertEquals(Arrays.asList(9, 22), markedDays(dashboard, month.plusMonths(1)));
            Flows.tapDay(host, month.plusMonths(1).atDay(22));
            Flows.waitForText(host, "Blackjack Classic");
            assertFalse(Flows.shown(host).contains("Slot Tournament"));
        } finally {
            host.stop();
        }
    }

    /**
     * Builds the header text: the full English month name, two spaces, then the year, as in
     * "March" followed by two spaces and the year.
     */
    private static String title(YearMonth month) {
        return month.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + "  " + month.getYear();
    }

    /** The days of the month that its page marks as having events. */
    private static List<Integer> markedDays(Activity activity, YearMonth month) {
        // Collects the day numbers in grid order.
        List<Integer> days = new ArrayList<>();
        for (CalendarDayView cell : Flows.calendarCells(activity, month)) {
            TextView number = cell.findViewById(R.id.view_calendar_day_text);
            // The cell's month counts from zero, hence the minus one: for June, getMonthValue() is
            // 6 and a cell passes only when getMonth() is 5. This skips the trailing days of
            // neighbouring months that the grid also shows.
            if (cell.getDate().getMonth() == month.getMonthValue() - 1 && (number.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0) {
                days.add(cell.getDate().getDay());
            }
        }
        return days;
    }
}
