package com.ixremex.johnnyzcasino.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The rules the app's utilities add: stored config encrypted, and the inbox's date texts. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void baseUrlIsStoredEncryptedAndReadsBack() {
        Application app = RuntimeEnvironment.getApplication();
        String salt = app.getString(R.string.DEFAULT_TIME);
        CasinoSettings.getInstance().setImageBaseUrl(app, "http://127.0.0.1:8080/", salt);
        String stored = app.getSharedPreferences("JZIxreMexData", Context.MODE_PRIVATE).getString("imageBaseURL", "");
        assertFalse(stored.isEmpty());
        assertNotEquals("http://127.0.0.1:8080/", stored);
        assertEquals("http://127.0.0.1:8080/", CasinoSettings.getInstance().getImageBaseUrl(app, salt));
        assertNotEquals("http://127.0.0.1:8080/", CasinoSettings.getInstance().getImageBaseUrl(app, "other salt"));
    }

    @Test
    public void inboxDatesAreTodayYesterdayOrUsDates() {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        assertTrue(DateUtil.isToday(utc.format(new Date(now))));
        assertFalse(DateUtil.isYesterday(utc.format(new Date(now))));
        assertTrue(DateUtil.isYesterday(utc.format(new Date(now - 24L * 3600 * 1000))));
        assertFalse(DateUtil.isToday("not a date"));

        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            assertEquals("03/05/2024", DateUtil.toUsDateFromUtc("2024-03-06T03:30:00.000"));
            assertEquals("03/06/2024", DateUtil.toUsDateFromUtc("2024-03-06T12:00:00"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
