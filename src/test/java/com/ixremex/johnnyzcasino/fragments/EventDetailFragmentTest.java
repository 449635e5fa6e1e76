/*
 * Opens day 18's first event from the calendar and checks its detail text. It then taps add to
 * calendar twice. The first time the permission is denied, which leaves a message and no inserts.
 * The second time it is granted, which inserts an event row and then a reminder row that refers to
 * the event's id. The shadow package manager below reports a permission as granted only after the
 * app receives it at runtime, which makes the denied path reachable.
 */
package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ApplicationPackageManager;
import android.content.ContentValues;
import android.os.Process;
import android.provider.CalendarContract;
import android.widget.ListView;

import com.calsarel.clubz.R;
import com.calsarel.eventlibrary.manager.CalendarEventManager;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

/** An event's detail from the calendar, and "add to calendar": asks for the permission, then inserts the event and its reminder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp", shadows = EventDetailFragmentTest.DevicePackageManager.class)
public class EventDetailFragmentTest {

    @Test
    public void addsTheEventToTheCalendarOnceAllowed() throws Exception {
        Host host = new Host(Host.dataDir());
        try {
            Activity dashboard = Flows.toDashboard(host, 1, "1001", "1234", true);
            Flows.openTile(host, "Tonight at Casino One");
            // The test data places an event at noon on the 18th of the current month.
            LocalDate day = LocalDate.now().withDayOfMonth(18);
            Flows.tapDay(host, day);
            Flows.waitForText(host, "Slot Tournament");
            // The five events stored for site 1 show that the whole event list was loaded, not
            // just that day's events.
            assertEquals(5, CalendarEventManager.getInstance().getSelectedSiteEvents(1).size());
            ListView events = dashboard.findViewById(R.id.listViewEvents);
            // The first row is the noon event, whose detail is checked next.
            events.performItemClick(events.getChildAt(0), 0, 0);
            Flows.waitForText(host, "Slot Tournament | " + day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                    + " | Time: 12:00 PM | Top ten scores share $5,000 in free play.");

            dashboard.findViewById(R.id.imgViewAddToCalendar).performClick();
            List<String> asked = Arrays.asList(shadowOf(dashboard).getLastRequestedPermission().requestedPermissions);
            assertTrue(asked.contains(Manifest.permission.WRITE_CALENDAR));
            // Denying leaves the content resolver untouched, which the following check confirms.
            Flows.answerPermissions(dashboard, false);
            Flows.waitForText(host, "Allow calendar access to add events.");
            ShadowContentResolver calendar = shadowOf(dashboard.getContentResolver());
            assertTrue(calendar.getInsertStatements().isEmpty());
            // The reminder check below expects the event's id to be 42, one above this seed.
            calendar.setNextDatabaseIdForInserts(41);

            dashboard.findViewById(R.id.imgViewAddToCalendar).performClick();
            Flows.answerPermissions(dashboard, true);
            host.settle(300, 5000);
            // The event row must be inserted before the reminder, because the reminder needs the
            // event's id.
            assertEquals(2, calendar.getInsertStatements().size());
            assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getInsertStatements().get(0).getUri());
            ContentValues inserted = calendar.getInsertStatements().get(0).getContentValues();
            assertEquals("Slot Tournament", inserted.getAsString(CalendarContract.Events.TITLE));
            // The start and end are noon and six in the evening on that day, in the device's time
            // zone.
            assertEquals(millis(day, 12), (long) inserted.getAsLong(CalendarContract.Events.DTSTART));
            assertEquals(millis(day, 18), (long) inserted.getAsLong(CalendarContract.Events.DTEND));
            assertEquals(CalendarContract.Reminders.CONTENT_URI, calendar.getInsertStatements().get(1).getUri());
            ContentValues reminder = calendar.getInsertStatements().get(1).getContentValues();
            assertEquals("the inserted event's id", 42L, (long) reminder.getAsLong(CalendarContract.Reminders.EVENT_ID));
            // The reminder is set five minutes before the event.
            assertEquals(5, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
            assertTrue(Flows.dialog().contains("The event was added to your calendar."));
            // Adding to the calendar also records the event's id among the saved favourites,
            // stored as a JSON array.
            assertEquals("[\"EV-1002\"]", CasinoSettings.getInstance().getFavoriteEventsId(dashboard));
        } finally {
            host.stop();
        }
    }

    /**
     * The phone's package manager: it reports the app's runtime permissions as granted only once
     * the user granted them (Robolectric's reports every permission the manifest asks for).
     */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class DevicePackageManager extends ShadowApplicationPackageManager {
        /**
         * For the app's own package, the answer comes from the application's checkPermission with
         * this process's pid and uid, which reflects runtime grants. Any other package gets the
         * default shadow's answer.
         */
        @Implementation
        @Override
        protected int checkPermission(String permName, String pkgName) {
            Application app = RuntimeEnvironment.getApplication();
            return pkgName.equals(app.getPackageName())
                    ? app.checkPermission(permName, Process.myPid(), Process.myUid()) : super.checkPermission(permName, pkgName);
        }
    }

    /**
     * Converts the day at the given whole hour in the system time zone to epoch milliseconds; for
     * example, hour 12 gives noon of that day.
     */
    private static long millis(LocalDate day, int hour) {
        return day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
