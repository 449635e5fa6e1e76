/*
 * Shows a month calendar with the list of events for one selected day below it. After the view is
 * built, cached events for the selected casino site are shown first and a network fetch follows.
 * Each result goes through onEventsLoaded, which regroups events by start-date string into
 * eventsByDate, marks those dates on the calendar and shows today's list. Tapping a day goes
 * through refreshEvents, which waits 500 ms on a Timer and then swaps the list on the main thread
 * through handler. visibleEvents is the list that row taps read, and tapping a row opens
 * EventDetailFragment for that event.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.calsarel.eventlibrary.entities.EventObjectResponse;
import com.calsarel.eventlibrary.interfaces.GetEventCallback;
import com.calsarel.eventlibrary.manager.CalendarEventManager;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.adapter.EventListAdapter;
import com.ixremex.johnnyzcasino.calendar.listener.DateSelectedListener;
import com.ixremex.johnnyzcasino.calendar.model.CalendarDate;
import com.ixremex.johnnyzcasino.calendar.views.CustomCalendarView;
import com.ixremex.johnnyzcasino.listeners.ScrollStateListener;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EventCalendarFragment extends BaseFragment implements AdapterView.OnItemClickListener, DateSelectedListener {

    private TextView emptyView;
    /**
     * Created in onCreate on the main thread. The Timer task posts through it because Timer runs
     * its tasks on a background thread, and views may only be changed on the main thread.
     */
    private Handler handler;
    private EventListAdapter eventAdapter;
    /**
     * Filled from the "screen_title" argument in onCreate, and stays empty when that argument is
     * absent.
     */
    private String screenTitle = "";
    /**
     * elapsedRealtime() of the last accepted row tap; onItemClick drops taps less than 1000 ms
     * after it.
     */
    private long lastClickTime = 0;
    private ListView eventListView;
    /**
     * Holds at most one pending date refresh: refreshEvents cancels the old Timer before
     * scheduling a new one, and onDestroy cancels it.
     */
    private Timer refreshTimer;
    private ProgressBar progressBar;
    private CustomCalendarView calendarView;
    private LinearLayout calendarContainer;
    /**
     * Starts as the adapter's backing list. When a date has events, showEventsForDate points it at
     * that date's stored list, so it can be the same object held in eventsByDate.
     */
    private List<EventObjectResponse> visibleEvents = new ArrayList<>();
    /**
     * Keyed by each event's getStartDate() string. A lookup only matches when
     * CalendarDate.toString() produces exactly the same text.
     */
    private Map<String, List<EventObjectResponse>> eventsByDate = new HashMap<>();
    /**
     * Same keys as eventsByDate, handed to the calendar view so it can draw event markers.
     */
    private HashSet<String> datesWithEvents = new HashSet<>();

    /**
     * The title goes into the arguments Bundle so that it survives fragment recreation; onCreate
     * reads it back.
     */
    public static EventCalendarFragment newInstance(String screenTitle) {
        EventCalendarFragment eventCalendarFragment = new EventCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("screen_title", screenTitle);
        eventCalendarFragment.setArguments(bundle);
        return eventCalendarFragment;
    }

    /**
     * Must run after eventListView is found in initView. The adapter starts on the current
     * visibleEvents list, and row taps are routed to onItemClick.
     */
    private void setupAdapter() {
        eventAdapter = new EventListAdapter(visibleEvents, mActivity);
        eventListView.setAdapter(eventAdapter);
        eventListView.setOnItemClickListener(this);
    }

    /**
     * A null events list means no data. With isAlwaysVisible false (the cached pass in initView)
     * nothing changes; with true (after a successful fetch) the current list or the empty view is
     * shown again. Every call passes callApi false, so today's events appear at once without the
     * 500 ms delay.
     */
    private void onEventsLoaded(List<EventObjectResponse> events, final boolean callApi, boolean isAlwaysVisible) {
        if (events != null) {
            progressBar.setVisibility(View.GONE);
            // All three collections are rebuilt from scratch, so a second load replaces the first
            // instead of merging with it.
            visibleEvents.clear();
            eventsByDate.clear();
            datesWithEvents.clear();
            // For example, three events starting on dates D1, D1 and D2 give eventsByDate {D1:
            // [e1, e2], D2: [e3]} and datesWithEvents {D1, D2}.
            for (EventObjectResponse event : events) {
                String eventDate = event.getStartDate();
                List<EventObjectResponse> eventsArrayList;
                if (eventsByDate.containsKey(eventDate)) {
                    eventsArrayList = eventsByDate.get(eventDate);
                } else {
                    eventsArrayList = new ArrayList<>();
                }
                eventsArrayList.add(event);
                // The put is needed for a newly created list and does nothing new for an existing
                // one.
                eventsByDate.put(eventDate, eventsArrayList);
                datesWithEvents.add(eventDate);
            }
            calendarView.setEventsIndicator(datesWithEvents);
            // Today's key is built the same way as a tapped cell's key, so it finds today's events
            // in eventsByDate when there are any.
            final String todayEventDate = new CalendarDate(Calendar.getInstance()).toString();
            refreshEvents(todayEventDate, callApi);
        } else if (isAlwaysVisible) {
            if (visibleEvents == null || visibleEvents.isEmpty()) {
                eventListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                eventListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                eventAdapter.setEvents(visibleEvents);
            }
        }
    }

    private void loadEvents() {
        // The progress dialog only appears when the manager reports no earlier fetch for the site.
        // This check reads the selectedSiteId member, because the local variable of the same name
        // is declared further down.
        final boolean showProgressDialog = !CalendarEventManager.getInstance().isEventCalledOnce(mContext, selectedSiteId);
        if (showProgressDialog) {
            // INVISIBLE hides the empty view while the dialog shows but keeps its space in the
            // layout.
            emptyView.setVisibility(View.INVISIBLE);
            displayProgressDialog();
        }
        int selectedSiteId = CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext);
        BaseRequest baseRequest = new BaseRequest(6, "com.example.app");
        CalendarEventManager.getInstance().getCalendarEventList(mContext, selectedSiteId, baseRequest, CasinoUserManager.getInstance().getPlayerData(mContext, selectedSiteId), CasinoUserManager.getInstance().getUserId(mContext), new GetEventCallback() {
            @Override
            public void onSuccess() {
                // The callback can arrive after the fragment is detached. It stops here in that
                // case, so no view is updated for a fragment that is no longer added.
                if (!isAdded())
                    return;

                if (showProgressDialog)
                    dismissProgressDialog();

                // Reads the manager's stored events instead of a callback argument, for the site
                // that is selected when the callback runs.
                List<EventObjectResponse> events = CalendarEventManager.getInstance().getSelectedSiteEvents(CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
                onEventsLoaded(events, false, true);
            }

            @Override
            public void onError(NetError netError) {
                if (!isAdded())
                    return;

                NetworkUtils.logNetError(mContext, netError);
                // manageError gets a listener whose onScrollStart retries the whole load and whose
                // onScrollEnd shows the empty view only when no events are displayed.
                manageError(netError, showProgressDialog, new ScrollStateListener() {
                    @Override
                    public void onScrollStart() {
                        loadEvents();
                    }

                    @Override
                    public void onScrollEnd() {
                        if (visibleEvents.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    private void showEventsForDate(String eventDate) {
        if (eventsByDate != null && eventsByDate.containsKey(eventDate)) {
            // Assigns the stored list itself, not a copy, so a later visibleEvents.clear() also
            // empties this entry.
            visibleEvents = eventsByDate.get(eventDate);
            if (visibleEvents == null || visibleEvents.isEmpty()) {
                eventListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                eventListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                eventAdapter.setEvents(visibleEvents);
            }
        } else {
            eventListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // The adapter gets a fresh empty list, so no rows from an earlier date stay on screen.
            eventAdapter.setEvents(new ArrayList<EventObjectResponse>());
        }
    }

    @Override
    public void onDateSelected(CalendarDate date) {
        // progressBar is null until initView runs, so a date tapped before then is ignored.
        if (progressBar != null)
            refreshEvents(date.toString(), true);
    }

    /**
     * With isRequestFromCalendarCellClick true, a spinner shows and the list swap is delayed 500
     * ms; with false, the swap happens at once on the calling thread.
     */
    public void refreshEvents(@NonNull final String date, final boolean isRequestFromCalendarCellClick) {
        if (isRequestFromCalendarCellClick && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        if (isRequestFromCalendarCellClick) {
            // Cancelling the pending Timer collapses rapid taps. For example, taps at 0 ms and 300
            // ms show only the second date, at about 800 ms.
            if (refreshTimer != null)
                refreshTimer.cancel();
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timer calls run() on its own thread, so all view work is posted to handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (visibleEvents.isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }
                            // showEventsForDate then sets the final list and empty-view visibility
                            // for this date.
                            showEventsForDate(date);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }, 500);
        } else {
            showEventsForDate(date);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_event_calendar_layout;
    }

    @Override
    public void setListeners() {
        //not need
    }

    @Override
    public void setCurrentCasino() {
        //not need
    }

    @Override
    public String getFragmentTitle() {
        return screenTitle;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The background resource depends on the site id held by the base fragment.
        RelativeLayout rlFragmentMain = (RelativeLayout) mView.findViewById(R.id.rlFragmentMain);
        rlFragmentMain.setBackgroundResource(NetworkUtils.getBackgroundResource(mContext, selectedSiteId));
        calendarContainer = (LinearLayout) view.findViewById(R.id.event_calendar_container);
        TextView screanTitleTv = (TextView) view.findViewById(R.id.txtScreenTitle);
        screanTitleTv.setText(screenTitle);
        calendarView = (CustomCalendarView) view.findViewById(R.id.calendar_view);
        // Date taps on the calendar reach this fragment through onDateSelected.
        calendarView.setOnDateSelectedListener(this);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarEvent);
        emptyView = (TextView) view.findViewById(R.id.txtEmptyView);
        // The empty-view text comes from CasinoSiteManager for the selected site, with the string
        // resources passed in.
        MobileMessage mobileEmptyMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_no_events_available), getString(R.string.msg_no_events_available), getString(R.string.msg_no_events_available), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
        emptyView.setText(mobileEmptyMessage.getMessage());
        eventListView = (ListView) view.findViewById(R.id.listViewEvents);
        setupAdapter();
        // After 150 ms, cached events are shown first; isAlwaysVisible is false here, so a null
        // cache changes nothing. Then loadEvents fetches fresh events and redraws the list on
        // success.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<EventObjectResponse> events = CalendarEventManager.getInstance().getSelectedSiteEvents(CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
                onEventsLoaded(events, false, false);
                loadEvents();
            }
        }, 150);
        AnalyticsTracker.trackScreen(mContext, "Event Calendar");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        if (getArguments() != null && getArguments().containsKey("screen_title"))
            screenTitle = getArguments().getString("screen_title");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Debounce: taps at 10,000 ms and 10,600 ms are 600 ms apart, so the second one is
        // dropped.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // mContext is cast to DashboardActivity to show the detail screen, so this fragment must
        // be hosted by that activity.
        EventDetailFragment eventDetailFragment = EventDetailFragment.newInstance(visibleEvents.get(position));
        ((DashboardActivity) mContext).showFragment(eventDetailFragment, 2, "");
        AnalyticsTracker.trackEvent(mContext, "Event Calendar Detail", "Event_Calendar", visibleEvents.get(position).getName().getText());
        // Updated only after a tap is accepted, so ignored taps do not extend the 1000 ms window.
        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancelling the Timer stops a refresh task that has not yet run from running after
        // destroy.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.onDestroy();
    }
}
