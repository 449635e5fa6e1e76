package com.ixremex.userlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.calsarel.clubz.R;
import com.ixremex.network.HttpNetworkWrapper;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.userlibrary.interfaces.PlayerLoginCallback;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicReference;

/** Player login through CasinoUserManager as LoginActivity calls it, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CasinoUserManagerTest {

    private Host host;
    private Application app;
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        host = new Host(Host.dataDir());
        app = RuntimeEnvironment.getApplication();
        HttpNetworkWrapper.getInstance().init(app, new ByteArrayInputStream(new byte[0]), "", 60000);
        CasinoUserManager.getInstance().init(app, app.getString(R.string.DEFAULT_TIME), host.backend.baseUrl(),
                HttpNetworkWrapper.getInstance());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void loginStoresTheEncryptedPlayerNumber() throws Exception {
        login("1001", "1234");
        assertEquals("success", result.get());
        assertTrue(CasinoUserManager.getInstance().getIsUserLoggedIn(app, 1));
        assertEquals("1001", CasinoUserManager.getInstance().getPlayerNumber(app, 1));
        String stored = app.getSharedPreferences("UserManger", Context.MODE_PRIVATE).getString("playerNumber1", "");
        assertFalse(stored.isEmpty());
        assertNotEquals("1001", stored);
    }

    @Test
    public void wrongPinReachesOnErrorAndStaysLoggedOut() throws Exception {
        login("1001", "9999");
        assertEquals(2, ((NetError) result.get()).getErrorCode());
        assertFalse(CasinoUserManager.getInstance().getIsUserLoggedIn(app, 1));
        assertEquals("", CasinoUserManager.getInstance().getPlayerNumber(app, 1));
    }

    private void login(String playerId, String pin) throws Exception {
        CasinoUserManager.getInstance().requestToPlayerLogin(app, playerId, pin, null, 1, 6, "com.calsarel.clubz",
                new PlayerLoginCallback() {
                    @Override
                    public void onSuccess() {
                        result.set("success");
                    }

                    @Override
                    public void onError(NetError error) {
                        result.set(error);
                    }
                });
        assertTrue(host.runUntil(() -> result.get() != null, 10000));
    }
}
