/*
 * Drives the HttpNetworkWrapper singleton against the backend that Host starts, through two
 * CasinoSettings requests whose NetworkListener drops its outcome into a shared AtomicReference,
 * then checks the NetError that reaches onError. setUp must run before each request: it passes the
 * backend's base URL to AppConfig.setAppId and calls init on the wrapper, and tearDown stops the
 * host. One test lets the backend refuse a request that names no player. The other removes the
 * active network, so the request is never sent.
 */
package com.ixremex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.config.AppConfig;
import com.ixremex.johnnyzcasino.listeners.NetworkListener;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.networkinterface.entity.NetError;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicReference;

/** HttpNetworkWrapper's error paths (initialised as initManagers does): a server refusal and no network. */
@RunWith(RobolectricTestRunner.class)
public class HttpNetworkWrapperTest {

    private Host host;
    private Application app;
    /**
     * Holds either the string "success" or the NetError given to the listener; null means no
     * callback has come yet, which is the condition runUntil polls on.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        host = new Host(Host.dataDir());
        app = RuntimeEnvironment.getApplication();
        AppConfig.setAppId(host.backend.baseUrl());
        HttpNetworkWrapper.getInstance().init(app, new ByteArrayInputStream(new byte[0]), "", 60000);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void serverFailureReachesOnErrorWithItsCode() throws Exception {
        // a guest has no player: the server answers result=false with code 1
        CasinoSettings.getInstance().requestGasDiscount(app, HttpNetworkWrapper.getInstance(), 1,
                new com.ixremex.networkinterface.entity.BaseRequest(6, "com.calsarel.clubz"), listener());
        // Waits for either callback within a 10000 bound; if onSuccess fired instead, the cast
        // below throws ClassCastException rather than comparing codes.
        assertTrue(host.runUntil(() -> result.get() != null, 10000));
        NetError error = (NetError) result.get();
        assertEquals(1, error.getErrorCode());
        assertEquals("Invalid user.", error.getMessage());
    }

    @Test
    public void offlineGives1001WithTheText() throws Exception {
        // A null active network is how Robolectric's ConnectivityManager shadow reports that the
        // device is offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CasinoSettings.getInstance().requestHotSlots(app, HttpNetworkWrapper.getInstance(), 1,
                new com.ixremex.networkinterface.entity.BaseRequest(6, "com.calsarel.clubz"), listener());
        assertTrue(host.runUntil(() -> result.get() != null, 10000));
        NetError error = (NetError) result.get();
        assertEquals(1001, error.getErrorCode());
        // read by number (ResourceIds): the id pinned in res/values/public.xml
        assertEquals(app.getString(R.string.no_internet_connection_available), error.getMessage());
        // No GetHotSlots body reached the backend, so the 1001 error was raised before any request
        // was sent.
        assertTrue(host.backend.received("hotslot/GetHotSlots").isEmpty());
    }

    private NetworkListener listener() {
        return new NetworkListener() {
            @Override
            public void onSuccess() {
                result.set("success");
            }

            @Override
            public void onError(NetError error) {
                result.set(error);
            }
        };
    }
}
