/*
 * Runs the app twice on one data folder. The first launch ends on site selection; the test then
 * checks the site list, the settings and the assets stored, and the requests sent. After site 2 is
 * chosen, a second launch with nobody logged in must land on a new login screen. The site data is
 * requested again on that launch, which is why the count of site requests ends at two.
 */
package com.ixremex.johnnyzcasino.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.calsarel.clubz.R;
import com.google.gson.JsonObject;
import com.ixremex.sitelibrary.database.CasinoDBManager;
import com.ixremex.sitelibrary.entity.DbSite;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** First run from the launcher to site selection (sites, assets, device token), then a start with a site chosen and nobody logged in. */
@RunWith(RobolectricTestRunner.class)
public class SplashFirstRunTest {

    @Test
    public void firstRunEndsOnSiteSelectionAndNextStartOnLogin() throws Exception {
        Host host = new Host(Host.dataDir());
        try {
            Flows.toSiteSelection(host);
            assertTrue(Flows.shown(host), Flows.shown(host).contains("Choose your casino"));
            Application app = RuntimeEnvironment.getApplication();

            List<String> names = new ArrayList<>();
            for (DbSite site : CasinoDBManager.getInstance().getAllCasinoData()) {
                names.add(site.getCasinoSiteCollection().getName());
            }
            // The order of the names follows the order in which the store returns its records.
            assertEquals("[Casino One, Casino Two, Casino Three]", names.toString());
            assertEquals("3", CasinoSiteManager.getInstance().getVersion(1));
            assertEquals(30000, CasinoSiteManager.getInstance().getNetworkRequestTimeOut(app));
            assertEquals(3, CasinoSiteManager.getInstance().getLocationDenyFrequency(app));

            // The assets folder is named by a string resource; menu images go under
            // DynamicMenuFolder inside it, and promotion files go under promotion/Site_1.
            File root = new File(app.getFilesDir(), app.getString(R.string.folder_name));
            File images = new File(root, "DynamicMenuFolder");
            File served = new File(Host.dataDir(), "files/images/site2_home.png");
            // The check compares bytes, so it fails on a partial or changed download as well as on
            // a missing file.
            assertArrayEquals(Files.readAllBytes(served.toPath()),
                    Files.readAllBytes(new File(images, "site2_home.png").toPath()));
            assertTrue(new File(root, "promotion/Site_1/Framework/promo.css").isFile());
            // the store's query by url finds the downloaded file's record
            assertTrue(CasinoDBManager.getInstance().isDBFileExist(host.backend.baseUrl() + "files/images/site2_home.png"));

            JsonObject siteRequest = host.backend.received("sites/GetCasinoSiteData").get(0);
            // The first site request carries an empty userId because no id has been stored yet
            // when it goes out.
            assertEquals("", siteRequest.get("userId").getAsString());
            assertEquals("Android", siteRequest.getAsJsonObject("deviceInfo").get("OperatingSystem").getAsString());
            String userId = CasinoUserManager.getInstance().getUserId(app);
            // The id is made during this run and is 36 characters long, the length of a UUID in
            // text form.
            assertEquals(36, userId.length());
            // The device-token update is the first request that carries the new id, which ties
            // registration to this run.
            assertEquals(userId, host.backend.received("user/UpdateDeviceToken").get(0).get("userId").getAsString());
            assertTrue(CasinoUserManager.getInstance().getIsUserRegistered(app));
            // the backend's base URL, read from the realtime database, is stored encrypted
            String storedUrl = app.getSharedPreferences("JZIxreMexData", Context.MODE_PRIVATE).getString("imageBaseURL", "");
            assertFalse(storedUrl.isEmpty());
            assertFalse(storedUrl.contains("127.0.0.1"));

            // chooseSite returns the login screen it opens; the next launch must produce a
            // different instance, not return to this one.
            Activity login = Flows.chooseSite(host, 2);
            host.launch(null);
            assertNotSame(login, Flows.waitFor(host, "LoginActivity"));
            // Two site requests means the second launch fetched the sites again rather than
            // reusing the first result.
            assertEquals(2, host.backend.received("sites/GetCasinoSiteData").size());
        } finally {
            host.stop();
        }
    }
}
