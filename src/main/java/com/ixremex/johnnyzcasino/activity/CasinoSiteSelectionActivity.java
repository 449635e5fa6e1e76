/*
 * Lets the user pick one of three casino sites, stores that choice, starts loading the site's
 * optional data, then moves on to the dashboard or the login screen. Tapping any of the three site
 * layouts wired in onCreate runs onClick, which saves a numeric site id through CasinoSettings and
 * then calls loadSiteFeatures. loadSiteFeatures reads that stored id back and fires up to three
 * independent requests for hot slots, slot finder and calendar events, each gated by a
 * CasinoSiteManager check. This screen finishes right after starting the next activity, so the
 * requests complete while another screen is showing, and their callbacks only act on errors.
 */
package com.ixremex.johnnyzcasino.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.calsarel.clubz.BuildConfig;
import com.calsarel.clubz.R;
import com.calsarel.eventlibrary.interfaces.GetEventCallback;
import com.calsarel.eventlibrary.manager.CalendarEventManager;
import com.calsarel.slotfinderlibrary.interfaces.GetSlotFinderCallback;
import com.calsarel.slotfinderlibrary.manager.SlotFinderManager;
import com.ixremex.johnnyzcasino.listeners.NetworkListener;
import com.ixremex.johnnyzcasino.config.RequestFactory;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.network.HttpNetworkWrapper;
import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;

public class CasinoSiteSelectionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Issues the feature requests for whichever site id is currently stored, so it must run after
     * onClick has saved the choice. Every success callback is empty, so nothing on this screen
     * uses the fetched data; every error is shown with this activity as context.
     */
    private void loadSiteFeatures() {
        int siteId = CasinoSettings.getInstance().getSelectedCasinoSiteId(this);
        CasinoSiteManager casinoSiteManager = CasinoSiteManager.getInstance();
        //Hotslots
        if (casinoSiteManager.isFeatureAvailable(getString(R.string.hotslots_identifier), siteId))
            CasinoSettings.getInstance().requestHotSlots(this, HttpNetworkWrapper.getInstance(), siteId, RequestFactory.createDefaultRequest(), new NetworkListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(NetError error) {
                    NetworkUtils.showError(CasinoSiteSelectionActivity.this, error);
                }
            });

        //slot Finder

        if (casinoSiteManager.isSlotFinder(getString(R.string.slotfinder_identifier)))
            SlotFinderManager.getInstance().getSlotFinderList(CasinoSiteSelectionActivity.this, siteId, 6, BuildConfig.APPLICATION_ID, CasinoUserManager.getInstance().getUserId(CasinoSiteSelectionActivity.this), new GetSlotFinderCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(NetError error) {
                    NetworkUtils.showError(CasinoSiteSelectionActivity.this, error);
                }
            });

        //Event
        if (casinoSiteManager.isFeatureAvailable(getString(R.string.event_identifier), siteId)) {
            // The event request is built from the same 6 and application id that the slot finder
            // call receives as separate arguments.
            BaseRequest request = new BaseRequest(6, BuildConfig.APPLICATION_ID);
            CalendarEventManager.getInstance().getCalendarEventList(CasinoSiteSelectionActivity.this, siteId, request, CasinoUserManager.getInstance().getPlayerData(CasinoSiteSelectionActivity.this, siteId), CasinoUserManager.getInstance().getUserId(CasinoSiteSelectionActivity.this), new GetEventCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(NetError error) {
                    NetworkUtils.showError(CasinoSiteSelectionActivity.this, error);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Each layout maps to a fixed site id: relZCasino to 3, relJCasino to 1 and relGCasino to
        // 2. An id matching no case leaves the previously stored site unchanged, and the flow
        // continues with that site.
        switch (v.getId()) {
            case R.id.relZCasino:
                CasinoSettings.getInstance().setSelectedCasinoSiteId(this, 3);
                break;
            case R.id.relJCasino:
                CasinoSettings.getInstance().setSelectedCasinoSiteId(this, 1);
                break;
            case R.id.relGCasino:
                CasinoSettings.getInstance().setSelectedCasinoSiteId(this, 2);
                break;
        }
        Intent intent;
        // The login check reads the site id back from settings, so it sees the id stored just
        // above. Both branches start the feature requests before choosing the next screen.
        if (CasinoUserManager.getInstance().getIsUserLoggedIn(this, CasinoSettings.getInstance().getSelectedCasinoSiteId(this))) {
            loadSiteFeatures();
            intent = new Intent(this, DashboardActivity.class);
        } else {
            loadSiteFeatures();
            intent = new Intent(this, LoginActivity.class);
        }

        startActivity(intent);
        // Finishing removes this screen, so pressing back from the dashboard or login screen does
        // not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_casino_site_selection);

        RelativeLayout relJCasino = findViewById(R.id.relJCasino);
        RelativeLayout relGCasino = findViewById(R.id.relGCasino);
        RelativeLayout relZCasino = findViewById(R.id.relZCasino);

        relJCasino.setOnClickListener(this);
        relGCasino.setOnClickListener(this);
        relZCasino.setOnClickListener(this);
        AnalyticsTracker.trackScreen(this, "Casino Site Selection");
    }
}
