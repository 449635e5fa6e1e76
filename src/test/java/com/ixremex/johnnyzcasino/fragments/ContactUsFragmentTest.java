/*
 * Logs in on site 1, opens Contact Us, and checks that the site's address and phone number appear
 * on screen. It then taps Call Us and checks that a dial intent was started with that number.
 */
package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calsarel.clubz.R;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Contact us from the start: the site's address and number, and Call Us opens the dialer with that number. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsFragmentTest {

    @Test
    public void callOpensDialerWithSiteNumber() throws Exception {
        Host host = new Host(Host.dataDir());
        try {
            Flows.toDashboard(host, 1, "1001", "1234", true);
            View contact = Flows.openMenu(host, "Contact Us").getView();
            String shown = Flows.shown(host);
            // The message passed to the assertion is the whole screen text, so a failure shows
            // what was displayed instead.
            assertTrue(shown, shown.contains("100 Desert Spur Rd, Jean, NV 89019") && shown.contains("7025550101"));

            contact.findViewById(R.id.btnCallUS).performClick();
            // The intent is taken from the application's record of started activities.
            Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The number is passed in the tel scheme, unchanged from the one shown on screen.
            assertEquals("tel:7025550101", dial.getDataString());
        } finally {
            host.stop();
        }
    }
}
