/*
 * Logs in on site 1 and deletes the unzipped HTML package that the start had already prepared, so
 * that opening the Dining entry must fetch and unzip it again. It checks that the page loads from
 * the local index.html with the player's query. The test then acts out the page's script by
 * calling the JavaScript bridge directly. Last, it checks that the backend receives the same body
 * and that the reply reaches the page through a javascript: URL.
 */
package com.ixremex.johnnyzcasino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import com.calsarel.clubz.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;

import host.Flows;
import host.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/** From the start: a PACKAGE menu entry unzips its HTML package, loads it for the player and serves the page's service call. */
@RunWith(RobolectricTestRunner.class)
public class DynamicScreenFragmentTest {

    @Test
    public void packagePageLoadsForPlayerAndGetsServiceReply() throws Exception {
        Host host = new Host(Host.dataDir());
        Context app = RuntimeEnvironment.getApplication();
        try {
            Flows.toDashboard(host, 1, "1001", "1234", true);
            // the start fetched the package; without it on the phone the screen fetches it itself
            File folder = new File(CasinoSiteManager.getInstance().getDirectoryPathForDynamicScreen()
                    + (host.backend.baseUrl() + "files/packages/dining.zip").hashCode());
            // The package folder's name is the hashCode of the package URL. Sorting in reverse
            // puts each child path before its parent, so every folder is empty by the time it is
            // deleted.
            try (Stream<java.nio.file.Path> files = Files.walk(folder.toPath())) {
                files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
            assertFalse(folder.exists());

            Flows.openDrawer(host);
            Flows.tapDrawerRow(host, "Dining");
            WebView page = host.current().findViewById(R.id.webView);
            ShadowWebView web = shadowOf(page);
            // The page can only load after the package has been downloaded and unzipped, so the
            // test waits for a loaded URL instead of checking at once.
            assertTrue(host.runUntil(() -> web.getLastLoadedUrl() != null, 20000));
            String userId = CasinoUserManager.getInstance().getUserId(app);
            File index = new File(folder, "index.html");
            // The query carries the user id, the site id and the player number, in that order,
            // after the path of the unzipped index.html.
            assertEquals("file:///" + index.getPath() + "?userid=" + userId + "&casinositeid=1&playerid=1001", web.getLastLoadedUrl());
            assertTrue(new String(Files.readAllBytes(index.toPath()), "UTF-8").contains("<title>Dining</title>"));

            // the phone's WebView reports the page's start before its script runs
            web.getWebViewClient().onPageStarted(page, web.getLastLoadedUrl(), null);
            // what the page's script does with its query
            String request = "{\"userId\":\"" + userId + "\",\"playerData\":{\"CasinoSiteId\":1,\"PlayerId\":\"1001\"}}";
            // getJavascriptInterface returns a plain Object, so the call has to go through
            // reflection by name and parameter types; setAccessible lets the call run even if the
            // bridge class is not public.
            Object bridge = web.getJavascriptInterface("AndroidFunction");
            Method call = bridge.getClass().getMethod("makeservicecall", String.class, String.class, String.class);
            call.setAccessible(true);
            // The three arguments are the service URL, the JSON body and the tag that comes back
            // with the reply.
            call.invoke(bridge, host.backend.baseUrl() + "events/GetEventList", request, "events");

            // The reply is delivered by loading a javascript: URL that calls postserviceresult, so
            // the test waits for the last loaded URL to take that form.
            assertTrue(host.runUntil(() -> web.getLastLoadedUrl().startsWith("javascript:postserviceresult("), 20000));
            List<JsonObject> posted = host.backend.received("events/GetEventList");
            // The bodies are compared as parsed JSON, so differences in spacing or key order do
            // not count, and the latest request is the one the bridge sent.
            assertEquals(new JsonParser().parse(request), posted.get(posted.size() - 1));
            String reply = web.getLastLoadedUrl();
            // The tag comes back quoted as the last argument of the script call, followed by the
            // reply's content.
            assertTrue(reply, reply.endsWith("," + JSONObject.quote("events") + ")") && reply.contains("Prime Rib Dinner"));
        } finally {
            host.stop();
        }
    }
}
