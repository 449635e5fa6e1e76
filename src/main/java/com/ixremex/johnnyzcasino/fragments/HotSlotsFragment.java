/*
 * Lists hot slot groups for the selected site and refreshes them from the network. initView first
 * shows whatever CasinoSettings already holds for the site, then starts a request through the
 * shared HttpNetworkWrapper. The site's hot-slot-called flag decides whether this counts as a
 * first load; only then are the list and empty text hidden behind a progress dialog and the list
 * refilled from storage when the request succeeds. On error, manageError gets two actions: one
 * reruns the load and the other switches to the empty state. The screen title comes from the
 * arguments built by newInstance.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.adapter.HotSlotGroupAdapter;
import com.ixremex.johnnyzcasino.config.RequestFactory;
import com.ixremex.johnnyzcasino.entities.HotSlotCollectionEntity;
import com.ixremex.johnnyzcasino.listeners.NetworkListener;
import com.ixremex.johnnyzcasino.listeners.ScrollStateListener;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.network.HttpNetworkWrapper;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;

import java.util.List;

public class HotSlotsFragment extends BaseFragment {

    private TextView emptyText;
    private RecyclerView recyclerView;
    private HotSlotGroupAdapter adapter;
    private String title = "";

    /**
     * The title goes into the arguments bundle under screen_title, which onCreate reads back into
     * the title field.
     */
    public static HotSlotsFragment newInstance(String screenTitle) {
        HotSlotsFragment fragment = new HotSlotsFragment();
        Bundle args = new Bundle();
        args.putString("screen_title", screenTitle);
        fragment.setArguments(args);
        return fragment;
    }

    private void showEmptyState() {
        emptyText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void loadHotSlots() {
        // Final so the anonymous callbacks can read it; it holds the flag as it was when the
        // request started, not when the response comes back.
        final boolean firstLoad = !CasinoSettings.getInstance().isHotSlotCalled(mContext, selectedSiteId);
        if (firstLoad) {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            displayProgressDialog();
        }

        HttpNetworkWrapper httpNetworkWrapper = HttpNetworkWrapper.getInstance();
        CasinoSettings.getInstance()
                .requestHotSlots(mContext, httpNetworkWrapper, selectedSiteId, RequestFactory.createDefaultRequest(),
                        new NetworkListener() {
                            @Override
                            public void onSuccess() {
                                // The response can arrive after the fragment is detached, when its
                                // views and context are no longer usable, so the callback stops
                                // there.
                                if (!isAdded()) {
                                    return;
                                }
                                // On later loads the list already shows what initView read from
                                // storage, and success changes nothing on screen.
                                if (firstLoad) {
                                    emptyText.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    populateHotSlots();
                                    dismissProgressDialog();
                                }
                            }

                            @Override
                            public void onError(NetError error) {
                                NetworkUtils.logError(mContext, error);
                                manageError(error, firstLoad, new ScrollStateListener() {
                                    @Override
                                    public void onScrollStart() {
                                        loadHotSlots();
                                    }

                                    @Override
                                    public void onScrollEnd() {
                                        showEmptyState();
                                    }
                                });
                            }
                        });
    }

    private void populateHotSlots() {
        List<HotSlotCollectionEntity> temp = CasinoSettings.getInstance().getHotSlots(mContext, selectedSiteId);
        // A null or empty list switches to the empty message. Otherwise the adapter gets the
        // groups, and the recycler view's visibility is left as it was.
        if (temp == null || temp.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            adapter.setGroups(temp);
        }
    }

    @Override
    public String getFragmentTitle() {
        return title;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_hot_slots;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        recyclerView = (RecyclerView) view.findViewById(R.id.rvHotSLot);
        TextView txtScreenTitle = (TextView) view.findViewById(R.id.txtScreenTitle);
        txtScreenTitle.setText(title);

        emptyText = (TextView) view.findViewById(R.id.txtEmptyData);

        // The empty message is built from three string resources plus the selected site id, so its
        // text can differ per site.
        emptyText.setText(CasinoSiteManager.getInstance()
                .getMobileMessage(getString(R.string.message_no_hotslots_info),
                        getString(R.string.msg_no_hotslots_info),
                        getString(R.string.dialog_title_default),
                        CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)).getMessage());

        recyclerView = (RecyclerView) view.findViewById(R.id.rvHotSLot);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new HotSlotGroupAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // Filling from storage before the request makes stored groups appear at once; loadHotSlots
        // then asks for fresh data.
        populateHotSlots();

        loadHotSlots();

        AnalyticsTracker.trackScreen(mContext, "Hot Slots");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or without the key, title keeps the empty string it was declared with.
        if (getArguments() != null && getArguments().containsKey("screen_title")) {
            title = getArguments().getString("screen_title");
        }
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void setCurrentCasino() {
    }
}
