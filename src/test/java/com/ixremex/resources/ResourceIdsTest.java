package com.ixremex.resources;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The string that HttpNetworkWrapper reads by number is the one in res/ (public.xml pin, resource APK). */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void pinnedStringIdReadsTheResource() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.ixremex.johnnyzcasino.JohnnyZApplication", context.getClass().getName());
        assertEquals(context.getString(com.calsarel.clubz.R.string.no_internet_connection_available),
                context.getString(ResourceIds.Strings.no_internet_connection_available));
        assertEquals(com.calsarel.clubz.R.string.no_internet_connection_available,
                ResourceIds.Strings.no_internet_connection_available);
    }
}
