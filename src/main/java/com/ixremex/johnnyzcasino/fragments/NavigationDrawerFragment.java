/*
 * Builds the side drawer for the casino site currently selected in CasinoSettings. It fills an
 * expandable list with that site's menu entries, styles the logo and backgrounds by site id, and
 * shows either the logged-in player's name and number with a logout action or a guest label with a
 * login action. refresh runs these three steps; onCreateView calls it once after looking up the
 * views, and it is public so the host can call it again. Taps on groups without children and on
 * child rows close the drawer when the entry has a type, then report the position through
 * NavigationDrawerCallbacks after 250 ms. The host must implement those callbacks and be a
 * DashboardActivity, because the click handlers cast the context to it.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.adapter.NavigationDrawerAdapter2;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.sitelibrary.entity.CasinoSiteCollection;
import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a navigation
 * drawer.
 */
public class NavigationDrawerFragment extends Fragment {

    /********************** Member Variables **********************/
    private List<DynamicMenuEntity> mMenuEntities;
    /**
     * Set in onAttach and cleared in onDetach; both selectItem overloads check for null, so a
     * delayed selection that fires after detach is dropped.
     */
    private NavigationDrawerCallbacks mCallbacks;
    private ExpandableListView mListView;
    private View mFragmentContainerView;
    private DrawerLayout mDrawerLayout;
    private TextView mUserNameView;
    private TextView mLogOutView;
    /**
     * The attached host, also cast to Activity in setUp and to DashboardActivity in the click
     * handlers.
     */
    private Context mContext;
    private TextView mPlayerIdView;
    private ImageView mLogoView;
    private RelativeLayout mSidebarTop;
    private RelativeLayout mSidebarParent;

    /**
     * Positions of entries that have children, counted over the site's full menu list before the
     * isInMore filter; the expand listener collapses these positions.
     */
    private List<Integer> mParentGroupPositions;
    // Delay for closing drawer
    private final int mDelayMillis = 250;

    /********************** Member Functions **********************/
    public NavigationDrawerFragment() {
        // Created once and later cleared and refilled in place, so the adapter that holds this
        // same list sees new entries after notifyDataSetChanged.
        mMenuEntities = new ArrayList<>();
    }

    /**
     * Child-row overload: passes false and the child index to the host.
     */
    private void selectItem(int lastExpandedPosition, int childPosition) {
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(lastExpandedPosition, false,
                    childPosition);
        }
    }

    /**
     * Group-row overload: passes true and a child position of -1.
     */
    private void selectItem(int lastExpandedPosition, boolean isLastItemExpanded) {
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(lastExpandedPosition, true,
                    -1);
        }
    }

    private void applyTheme() {
        // Site ids 1 to 3 each get their own logo, backgrounds and button color; any other id
        // keeps the layout's defaults.
        switch (CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)) {
            case 1:
                mLogoView.setBackgroundResource(R.drawable.logo_sidemenu_johnnyz);
                mSidebarParent.setBackgroundResource(R.drawable.bg_side_menu_johnnyz);
                mSidebarTop.setBackgroundResource(R.drawable.bg_sidemenu_top_johnnyz);
                mLogOutView.setBackgroundResource(R.drawable.bg_sidemenu_btn_johnnyz);
                mLogOutView.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_johnnyz));
                break;
            case 2:
                mLogoView.setBackgroundResource(R.drawable.logo_sidemenu_grandz);
                mSidebarParent.setBackgroundResource(R.drawable.bg_side_menu_grandz);
                mSidebarTop.setBackgroundResource(R.drawable.bg_sidemenu_top_grandz);
                mLogOutView.setBackgroundResource(R.drawable.bg_sidemenu_btn_grandz);
                mLogOutView.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_grandz));
                break;
            case 3:
                mLogoView.setBackgroundResource(R.drawable.logo_sidemenu_blackhawk);
                mSidebarParent.setBackgroundResource(R.drawable.bg_side_menu_blackhawk);
                mSidebarTop.setBackgroundResource(R.drawable.bg_sidemenu_top_blackhawk);
                mLogOutView.setBackgroundResource(R.drawable.bg_sidemenu_btn_blackhawk);
                mLogOutView.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_blackhawk));
                break;
            default:
                break;
        }
    }

    private void loadMenuItems() {
        // Does nothing while the fragment is not added to an activity.
        if (!isAdded())
            return;

        List<CasinoSiteCollection> data = CasinoSiteManager.getInstance().getCasinoSiteList();

        // If the site list is null or empty, the previous entries are kept and the adapter is
        // still refreshed below.
        if (data != null && !data.isEmpty()) {
            mParentGroupPositions = new ArrayList<>();
            mMenuEntities.clear();

            // Reset for the matching site so its positions start at 0. For a menu [A, B (isInMore,
            // has children), C (has children)], mMenuEntities becomes [A, C] and
            // mParentGroupPositions becomes [1, 2].
            int parentGroupItemCount = -1;
            for (CasinoSiteCollection entity : data) {
                // Add menu if it corresponds to currently selected casino
                if (CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)
                        == entity.getId()) {
                    parentGroupItemCount = -1;

                    for (DynamicMenuEntity menuEntity : entity.getMenu()) {
                        ++parentGroupItemCount;

                        if (!menuEntity.isInMore()) {
                            mMenuEntities.add(menuEntity);
                        }

                        if (menuEntity.isIshavingChild()) {
                            mParentGroupPositions.add(parentGroupItemCount);
                        }
                    }
                }
            }
        }

        onMenuUpdated();

        NavigationDrawerAdapter2 mAdapter;

        // Reuses the existing adapter, so later refreshes only notify it; the first load creates
        // one over mMenuEntities.
        mAdapter = (NavigationDrawerAdapter2) mListView.getExpandableListAdapter();

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();

        } else {
            mAdapter = new NavigationDrawerAdapter2(mContext, mMenuEntities);

            mListView.setAdapter(mAdapter);
        }

        // Both listeners are set again on every load, replacing the previous ones.
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Keep the expanded group open & collapse all others
                for (int i = 0; i < mParentGroupPositions.size(); ++i) {
                    if (groupPosition != mParentGroupPositions.get(i)) {
                        mListView.collapseGroup(mParentGroupPositions.get(i));
                    }
                }
            }
        });

        mListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                for (int i = 0; i < mParentGroupPositions.size(); ++i) {
                    if (mListView.isGroupExpanded(mParentGroupPositions.get(i))) {
                        return;
                    }
                }
            }
        });
    }

    private void onMenuUpdated() {
    }

    /**
     * Each branch sets the button text and also replaces the click listener on the same view, so
     * the label and its action always match the login state for the selected site.
     */
    private void updateLoginState() {
        if (CasinoUserManager.getInstance().
                getIsUserLoggedIn(mContext, CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext))) {
            final String userName = CasinoUserManager.getInstance().getPlayerName(mContext,
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            mUserNameView.setText(userName);
            mLogOutView.setText(getString(R.string.logout_sidemenu));
            mPlayerIdView.setVisibility(View.VISIBLE);
            mPlayerIdView.setText(CasinoUserManager.getInstance().getPlayerNumber(
                    mContext, CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)));
            // Logout goes through DashboardActivity.confirmLogout, which ties this fragment to
            // that host type.
            mLogOutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DashboardActivity) mContext).confirmLogout();
                }
            });
        } else {
            mUserNameView.setText(getString(R.string.guest));
            mPlayerIdView.setVisibility(View.GONE);
            mLogOutView.setText(getString(R.string.login_sidemenu));
            mLogOutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DashboardActivity) mContext).navigateToLogin();
                }
            });
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see later refills.
     */
    public List<DynamicMenuEntity> getMenuEntities() {
        return mMenuEntities;
    }

    /**
     * Must run after onAttach, because it uses mContext as an Activity to find the container view
     * by id.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = ((Activity) mContext).findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer
        // opens
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
                Gravity.START);
    }

    /**
     * Runs the menu, then the styling, then the login state; all three use views from
     * onCreateView, so it cannot run before the view exists.
     */
    public void refresh() { // Refresh whole view
        loadMenuItems();
        applyTheme();
        updateLoginState();
    }

    /**
     * Only notifies an adapter that already exists; before the first load it does nothing.
     */
    public void notifyAdapterChanged() { // Reload list view data
        NavigationDrawerAdapter2 mAdapter;

        mAdapter = (NavigationDrawerAdapter2) mListView.getExpandableListAdapter();

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /********************** Inherited Functions **********************/
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets this fragment take part in the options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        try {
            // Fails at attach time with a clear message if the host does not implement the
            // callbacks.
            mCallbacks = (NavigationDrawerCallbacks) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }

        // Stored only after the cast succeeds, so mContext is always a callbacks-implementing host
        // while attached.
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for fragment
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, null, false);
        // View Initialization
        mLogOutView = (TextView) view.findViewById(R.id.imgLogOut);
        mUserNameView = (TextView) view.findViewById(R.id.txtUserName);
        mPlayerIdView = (TextView) view.findViewById(R.id.txtPlayerId);
        mLogoView = (ImageView) view.findViewById(R.id.ivCasinoLogo);
        mSidebarParent = (RelativeLayout) view.findViewById(R.id.relSidebarParent);
        mSidebarTop = (RelativeLayout) view.findViewById(R.id.relSideBarTop);
        mListView = (ExpandableListView) view.findViewById(R.id.listViewNavigationFragment);

        // Groups without children are handled here and consumed by returning true; groups with
        // children return false, so the list does its default expand or collapse.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                if (!mMenuEntities.get(groupPosition).isIshavingChild()) {
                    // The drawer closes only when the entry has a type, but the selection is
                    // reported either way.
                    if (mMenuEntities.get(groupPosition).getType() != null) {
                        ((DashboardActivity) mContext).closeDrawers();
                    }

                    // A Handler created on the UI thread posts to that thread's looper; the
                    // selection runs mDelayMillis later.
                    Handler handler = new Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectItem(groupPosition, mMenuEntities.get(groupPosition).getType() != null);
                        }
                    }, mDelayMillis);

                    ((NavigationDrawerAdapter2) parent.getExpandableListAdapter()).notifyDataSetChanged();
                    return true;
                }

                return false;
            }
        });

        // Child taps are always consumed; the drawer closes if the child entry has a type, and
        // group and child positions are reported after the delay.
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                if (mMenuEntities.get(groupPosition).getChildMenu().
                        get(childPosition).getType() != null) {
                    ((DashboardActivity) mContext).closeDrawers();
                }

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectItem(groupPosition, childPosition);
                    }
                }, mDelayMillis);

                ((NavigationDrawerAdapter2) parent.getExpandableListAdapter()).notifyDataSetChanged();
                return true;
            }
        });

        // Set up initial views
        refresh();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so selections still pending in the Handler do not reach an activity that has
        // detached.
        mCallbacks = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /********************** Interface **********************/
    /**
     * Callbacks interface that all activities using this fragment must
     * implement.
     */
    public static interface NavigationDrawerCallbacks {

        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int lastExpandedPosition, boolean isChild, int childPosition);
    }
}
