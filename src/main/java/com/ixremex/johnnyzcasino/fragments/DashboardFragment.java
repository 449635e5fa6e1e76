/*
 * Shows the home screen as a vertical list of tiles for the selected casino site, with that site's
 * background on the root layout. The context saved in onAttach is used by every later step, so
 * onAttach has to run before onCreate, initView and setCurrentCasino. When the host activity's
 * intent marks a notification launch, onCreate selects the site named in the intent and asks the
 * activity to show the inbox at the given message. setCurrentCasino repeats the background and
 * tile lookup on the view that already exists, so a site change can refresh the screen without
 * rebuilding it.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.adapter.NavigationDrawerAdapter;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;

import java.util.List;

public class DashboardFragment extends BaseFragment {
    /**
     * Set in onAttach and null before then, so the view and tile lookups below depend on that
     * callback having run first.
     */
    private Context context = null;
    private boolean fromNotification;
    private NavigationDrawerAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public String getFragmentTitle() {
        return "Dashboard";
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        LinearLayout rlMain = (LinearLayout) view.findViewById(R.id.rlFragmentMain);

        // The site id is read from CasinoSettings on each call rather than cached, so the
        // background and tiles always follow the site selected at that moment.
        int backgroundColor = NetworkUtils.getSiteBackground(context, CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
        rlMain.setBackgroundResource(backgroundColor);

        List<DynamicMenuEntity> homeTileList = CasinoSiteManager.getInstance()
                .getHomeTileList(CasinoSettings.getInstance().getSelectedCasinoSiteId(context));

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new NavigationDrawerAdapter(context, homeTileList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras arrive as strings and are parsed to ints; the site is selected first, with
        // false as the second argument, and only then is the inbox asked to show messageId.
        Intent data = ((DashboardActivity) context).getIntent();
        fromNotification = data.getBooleanExtra("fromNotification", false);
        if (fromNotification) {
            int selectedCasinoId = Integer.parseInt(data.getStringExtra("CasinoSiteId"));
            ((DashboardActivity) context).selectCasino(selectedCasinoId, false);
            int messageId = Integer.parseInt(data.getStringExtra("MessageId"));
            ((DashboardActivity) mActivity).showInboxFragment(messageId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen(context, "Dashboard");
        ((DashboardActivity) context).hideSliderButton();
    }

    @Override
    public int setContentView() {
        return R.layout.fargment_home;
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void setCurrentCasino() {
        LinearLayout rlMain = (LinearLayout) mView.findViewById(R.id.rlFragmentMain);

        int backgroundColor = NetworkUtils.getSiteBackground(context, CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
        rlMain.setBackgroundResource(backgroundColor);

        List<DynamicMenuEntity> homeTileList = CasinoSiteManager.getInstance()
                .getHomeTileList(CasinoSettings.getInstance().getSelectedCasinoSiteId(context));

        // A new adapter replaces the old one instead of updating it, and recyclerView must already
        // have been bound by initView.
        adapter = new NavigationDrawerAdapter(context, homeTileList);
        recyclerView.setAdapter(adapter);
    }
}
