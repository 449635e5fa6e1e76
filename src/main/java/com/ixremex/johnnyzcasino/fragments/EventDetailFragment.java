/*
 * Shows one event's title, date, time, HTML description and image, and lets the user share the
 * event or add it to the device calendar. The event arrives serialized in the arguments and is
 * read in onCreate, together with a JSON list of saved asset ids from CasinoSettings. Adding goes
 * from requestCalendarPermission, through the permission dialog and onRequestPermissionsResult
 * when needed, to addEventToCalendar. That method inserts an event plus a 5-minute alert reminder
 * through CalendarContract and marks the button selected. The button's selected state also follows
 * the calendar itself: onStart and CalendarObserver rerun isEventInCalendar, which looks for an
 * exact title, start and end match in the calendar chosen by getWritableCalendarId.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.calsarel.eventlibrary.entities.EventObjectResponse;
import com.ixremex.johnnyzcasino.dialog.SimpleDialog.SimpleDialogListener;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DateUtil;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.johnnyzcasino.util.ImageLoader;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.sitelibrary.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EventDetailFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "d";
    /**
     * Set in onCreate from the "next_screen" argument. The view, calendar and share code all read
     * it without a null check, so the fragment must be created through newInstance.
     */
    private EventObjectResponse event;
    private TextView dateView;
    private TextView descriptionView;
    private ImageView eventImage;
    private Snackbar snackbar;
    /**
     * Asset ids of events added from this screen, stored as a JSON string array through
     * CasinoSettings.setFavoriteEventsId.
     */
    private List<String> savedEventIds = new ArrayList<>();
    /**
     * elapsedRealtime() of the last accepted share tap; share taps within 1000 ms of it are
     * dropped.
     */
    private long lastShareTime = 0;
    /**
     * While this button is selected, addEventToCalendar shows the "already added" dialog instead
     * of inserting.
     */
    private ImageView addToCalendarButton;
    /**
     * Registered in onActivityCreated only when READ_CALENDAR is granted, and unregistered in
     * onDestroy.
     */
    private CalendarObserver calendarObserver;

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 0x3B6;

    /**
     * The event must be Serializable to travel in the Bundle under the "next_screen" key.
     */
    public static EventDetailFragment newInstance(EventObjectResponse eventObjectResponse) {
        EventDetailFragment eventDetailFragment = new EventDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("next_screen", eventObjectResponse);
        eventDetailFragment.setArguments(bundle);
        return eventDetailFragment;
    }

    @SuppressLint("MissingPermission")
    private void requestCalendarPermission() {
        // WRITE_CALENDAR granted under either check is enough to go straight to inserting.
        if (mContext.getPackageManager().checkPermission(Manifest.permission.WRITE_CALENDAR, mContext.getPackageName())
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED) {
            addEventToCalendar();
        } else {
            // READ_CALENDAR is requested along with WRITE_CALENDAR so that isEventInCalendar and
            // the observer can run. The result handler reads only grantResults[0], the
            // WRITE_CALENDAR entry.
            requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, permissionRequestCode);
        }
    }

    @RequiresPermission(Manifest.permission.WRITE_CALENDAR)
    private void addEventToCalendar() {
        // A selected button stands for an event already in the calendar, so the else branch only
        // shows a dialog.
        if (!addToCalendarButton.isSelected()) {
            Calendar startCalendar = com.ixremex.johnnyzcasino.util.DateUtils.parseDateTime(event.getStartDateTime());
            Calendar endCalendar = com.ixremex.johnnyzcasino.util.DateUtils.parseDateTime(event.getEndDateTime());
            // If either time fails to parse, the method stops before any insert. The details are
            // logged and reported through NetworkUtils.logException, and the user sees nothing.
            if (startCalendar == null || endCalendar == null) {
                String log = "Event start date and end date is not as per expected time format or getting null. Detail: Title: " + event.getName().getText() + " StartDate: " + event.getStartDateTime() + " EndDate: " + event.getEndDateTime();
                com.ixremex.johnnyzcasino.util.Logger.getInstance().log(0, TAG, log);
                NetworkUtils.logException(new IllegalArgumentException(log));
                return;
            }
            try {
                ContentResolver contentResolver = mActivity.getContentResolver();
                ContentValues eventContentValues = new ContentValues();
                // DTSTART and DTEND are epoch millis from the parsed Calendars; isEventInCalendar
                // later compares against exactly these values.
                eventContentValues.put(CalendarContract.Events.DTSTART, startCalendar.getTimeInMillis());
                eventContentValues.put(CalendarContract.Events.DTEND, endCalendar.getTimeInMillis());
                eventContentValues.put(CalendarContract.Events.TITLE, event.getName().getText());
                // isEventInCalendar's query uses the same getWritableCalendarId() result. Changing
                // one without the other stops the match.
                eventContentValues.put(CalendarContract.Events.CALENDAR_ID, getWritableCalendarId());
                // Calendar.getInstance() uses the device's default time zone, and its id is stored
                // as the event time zone.
                eventContentValues.put(CalendarContract.Events.EVENT_TIMEZONE, Calendar.getInstance().getTimeZone().getID());
                // A missing WRITE_CALENDAR grant ends the method quietly: there is no insert,
                // dialog or saved id.
                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // insert returns the new row's URI, whose last path segment is the event id. A
                // null URI or a non-numeric segment throws inside the try and is only printed, so
                // no dialog, saved id or selection follows.
                Uri uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, eventContentValues);
                long eventId = Long.parseLong(uri.getLastPathSegment());
                // Adds an alert reminder set 5 minutes before the event start.
                addReminder(contentResolver, eventId, 5);
                MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_eventadded), getString(R.string.event_added_successfully), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mActivity));
                DialogUtils.showAlertDialog(mActivity, mobileMessage.getTitle(), mobileMessage.getMessage(), mActivity.getString(R.string.ok), new SimpleDialogListener() {
                    @Override
                    public void onButtonClick() {
                        //no need to implement
                    }
                });
                // Appends this event's asset id and rewrites the whole list to settings as JSON.
                savedEventIds.add(event.getAssetId());
                Gson gson = new Gson();
                String json = gson.toJson(savedEventIds);
                CasinoSettings.getInstance().setFavoriteEventsId(mContext, json);
                // Selecting the button sends later taps to the "already added" branch until
                // onStart or the observer sets it again from the calendar.
                addToCalendarButton.setSelected(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_eventalreadyadd), getString(R.string.event_already_added), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mActivity));
            DialogUtils.showAlertDialog(mActivity, mobileMessage.getTitle(), mobileMessage.getMessage(), mContext.getString(R.string.ok), new SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    //no need to implement
                }
            });
        }
    }

    /**
     * Id of the first calendar the app may write to, lowest id first. Falls back to 1 when
     * READ_CALENDAR is not granted or no such calendar is found.
     */
    private long getWritableCalendarId() {
        long calendarId = 1;
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return calendarId;
        }
        // Only calendars with an access level of at least CAL_ACCESS_CONTRIBUTOR qualify.
        Cursor cur = mActivity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)},
                CalendarContract.Calendars._ID + " ASC");
        // A null cursor or an empty result leaves the fallback value of 1.
        if (cur != null) {
            if (cur.moveToFirst()) {
                calendarId = cur.getLong(0);
            }
            cur.close();
        }
        return calendarId;
    }

    /**
     * True when the writable calendar holds an event with this title and exactly these start and end millis.
     * False when either time fails to parse or READ_CALENDAR is not granted.
     */
    private boolean isEventInCalendar() {
        boolean isInCalendar = false;
        String[] projection =
                new String[]{
                        CalendarContract.Events.CALENDAR_ID, // 0
                        CalendarContract.Events.TITLE, // 1
                        CalendarContract.Events.DTSTART,
                        CalendarContract.Events.DTEND
                };
        // Both times go through the same parser as in addEventToCalendar, so the compared millis
        // equal the inserted ones.
        Calendar startCalendar = com.ixremex.johnnyzcasino.util.DateUtils.parseDateTime(event.getStartDateTime());
        Calendar endCalendar = com.ixremex.johnnyzcasino.util.DateUtils.parseDateTime(event.getEndDateTime());
        if (startCalendar != null && endCalendar != null) {
            String whereClause = CalendarContract.Events.CALENDAR_ID + " = ? AND " + CalendarContract.Events.TITLE + " = ? AND " + CalendarContract.Events.DTSTART + " = ? AND " + CalendarContract.Events.DTEND + " = ?";
            String[] selectionArgs = new String[]{String.valueOf(getWritableCalendarId()), event.getName().getText(), String.valueOf(startCalendar.getTimeInMillis()), String.valueOf(endCalendar.getTimeInMillis())};

            // Submit the query
            Cursor cur;
            // Without READ_CALENDAR the query is not run, and the event counts as absent.
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            ContentResolver contentResolver = mActivity.getContentResolver();
            cur = contentResolver.query(CalendarContract.Events.CONTENT_URI, projection, whereClause, selectionArgs, null);
            List<String> names = new ArrayList<>();
            // Only titles are collected, but the result depends solely on whether any row matched:
            // one matching row gives true, zero rows give false.
            if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                do {
                    names.add(cur.getString(1));
                } while (cur.moveToNext());
            }
            if (cur != null) {
                cur.close();
            }

            isInCalendar = !names.isEmpty();
        }

        return isInCalendar;
    }

    @RequiresPermission(Manifest.permission.WRITE_CALENDAR)
    public void addReminder(ContentResolver contentResolver, long eventID, int minutes) {
        try {
            final ContentValues reminders = new ContentValues();
            reminders.put(CalendarContract.Reminders.MINUTES, minutes);
            reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminders);
            // Reads the event's reminders back and prints the first row's minutes to standard
            // output. A null cursor throws here and is caught below.
            Cursor c = CalendarContract.Reminders.query(contentResolver, eventID,
                    new String[]{CalendarContract.Reminders.MINUTES});
            if (c.moveToFirst()) {
                System.out.println("calendar" + c.getInt(c.getColumnIndex(CalendarContract.Reminders.MINUTES)));
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_event_detail_layout;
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
        return "Event Calendar Detail";
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The background drawable follows the site id held by the base fragment.
        LinearLayout rlFragmentMain = (LinearLayout) mView.findViewById(R.id.llFragmentMain);
        rlFragmentMain.setBackgroundResource(NetworkUtils.getBackgroundResource(mContext, selectedSiteId));
        TextView titleView = (TextView) view.findViewById(R.id.txtEventDetailTitle);
        dateView = (TextView) view.findViewById(R.id.txtEventDate);
        TextView timeView = (TextView) view.findViewById(R.id.txtEventTime);
        descriptionView = (TextView) view.findViewById(R.id.txtEventDetailDescription);
        titleView.setText(event.getName().getText());
        // Title and description colors come from the event's own color strings, parsed by
        // NetworkUtils.parseColor with R.color.def_text_color_server passed in.
        titleView.setTextColor(NetworkUtils.parseColor(mActivity, event.getName().getColor(), R.color.def_text_color_server));
        // The date row and the time row are each hidden when Utils.isValueNull reports the value
        // as missing.
        if (!Utils.isValueNull(event.getStartDate())) {
            String formatedDate = DateUtil.formatDate(event.getStartDate());
            dateView.setText(formatedDate);
        } else {
            dateView.setVisibility(View.GONE);
        }
        if (!Utils.isValueNull(event.getStartTime())) {
            // The label string is put directly in front of the raw start time, with no separator
            // added.
            String time = mContext.getString(R.string.event_time) + event.getStartTime();
            timeView.setText(time);
        } else {
            timeView.setVisibility(View.GONE);
        }
        // API 24 (N) and later use the flags overload. Older levels use the single-argument form,
        // which is deprecated on newer levels, hence the suppressed deprecation warning on this
        // method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            descriptionView.setText(Html.fromHtml(event.getDescription().getText(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            descriptionView.setText(Html.fromHtml(event.getDescription().getText()));
        }
        descriptionView.setTextColor(NetworkUtils.parseColor(mActivity, event.getDescription().getColor(), R.color.def_text_color_server));
        eventImage = (ImageView) view.findViewById(R.id.imgViewEventDetail);
        // A missing image URL sets the large placeholder directly; otherwise the same placeholder
        // is passed to ImageLoader along with the URL.
        if (!Utils.isValueNull(event.getImage())) {
            ImageLoader.with(mContext).newRequest().load(event.getImage()).placeholder(R.drawable.default_placeholder_large).into(eventImage);
        } else {
            eventImage.setImageResource(R.drawable.default_placeholder_large);
        }
        ImageView imgViewShareEvent = (ImageView) view.findViewById(R.id.imgViewShareEvent);
        addToCalendarButton = (ImageView) view.findViewById(R.id.imgViewAddToCalendar);
        // Both buttons go to onClick, which switches on the view id.
        imgViewShareEvent.setOnClickListener(this);
        addToCalendarButton.setOnClickListener(this);
        AnalyticsTracker.trackScreen(mContext, "Event Calendar Detail");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, event stays null.
        if (getArguments() != null) {
            event = (EventObjectResponse) getArguments().getSerializable("next_screen");
        }
        Gson gson = new Gson();
        // The TypeToken keeps the List<String> element type, which a plain List.class would lose
        // to type erasure.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        savedEventIds = gson.fromJson(CasinoSettings.getInstance().getFavoriteEventsId(mContext), type);
        // Gson returns null for null input, so a missing stored value falls back to an empty list.
        if (savedEventIds == null) {
            savedEventIds = new ArrayList<>();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Removes an observer left from an earlier call, so a repeated onActivityCreated does not
        // leave two observers registered for this fragment.
        if (calendarObserver != null) {
            mActivity.getContentResolver().unregisterContentObserver(calendarObserver);
        }
        // The Handler binds to the calling thread's looper, so onChange runs on the main thread,
        // where it can touch addToCalendarButton.
        calendarObserver = new CalendarObserver(new Handler());
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
        } else {
            // With notifyForDescendants set to true, changes to individual event URIs under
            // Events.CONTENT_URI are reported as well.
            mActivity.getContentResolver().registerContentObserver(CalendarContract.Events.CONTENT_URI, true, calendarObserver);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start syncs the button with the calendar again, so an event deleted elsewhere while
        // the fragment was stopped shows as not added.
        if (mActivity.getPackageManager().checkPermission(android.Manifest.permission.READ_CALENDAR,
                mActivity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            addToCalendarButton.setSelected(isEventInCalendar());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is removed only here, so it keeps updating the button while the fragment is
        // stopped.
        if (calendarObserver != null)
            mActivity.getContentResolver().unregisterContentObserver(calendarObserver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode:
                // Only grantResults[0], the WRITE_CALENDAR answer, decides the outcome. An empty
                // array, which means an interrupted request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addEventToCalendar();
                } else {
                    MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(mContext.getString(R.string.message_event_permission_snackbar), mContext.getString(R.string.event_permission_snackbar), mContext.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
                    // On denial, a snackbar appears on the dashboard's root layout, and its action
                    // opens the app settings. It is kept in a field so that onStop can dismiss it.
                    snackbar = DialogUtils.showSnackbar(mActivity.findViewById(R.id.linearDashboardParent), message.getMessage(), getString(R.string.allow), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(NetworkUtils.getAppSettingsIntent(mContext));
                        }
                    });
                    snackbar.show();
                }
                return;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgViewShareEvent:
                // Debounce: share taps at 5,000 ms and 5,400 ms are 400 ms apart, so the second
                // one is dropped.
                if (SystemClock.elapsedRealtime() - lastShareTime < 1000) {
                    return;
                }
                // The displayed image is saved to a file, with the title passed in. The share then
                // carries the title, the formatted date text and the description as plain text
                // taken from the TextView.
                File file = NetworkUtils.saveImageToFile(mActivity, eventImage, event.getName().getText());
                NetworkUtils.shareContent(mActivity, getString(R.string.event), event.getName().getText(), dateView.getText().toString(), descriptionView.getText().toString(), file);
                AnalyticsTracker.trackEvent(mContext, "Event Calendar Detail", "Event_Calendar", "Sharing/" + event.getName().getText());
                // Updated only after a share has gone out, so dropped taps do not extend the
                // window.
                lastShareTime = SystemClock.elapsedRealtime();
                break;

            case R.id.imgViewAddToCalendar:
                // Tracking happens before the permission check, so denied attempts are counted
                // too.
                AnalyticsTracker.trackEvent(mContext, "Event Calendar Detail", "Event_Calendar", "Add To Calendar/" + event.getName().getText());
                requestCalendarPermission();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the permission snackbar when the fragment leaves the screen.
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * Keeps addToCalendarButton in step with calendar edits made anywhere while the observer is
     * registered.
     */
    private class CalendarObserver extends ContentObserver {
        CalendarObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            if (mActivity.getPackageManager().checkPermission(android.Manifest.permission.READ_CALENDAR,
                    mActivity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                addToCalendarButton.setSelected(isEventInCalendar());
            }
            onChange(selfChange, null);
        }

        /**
         * Left empty. The base onChange(boolean, Uri) calls onChange(boolean), so the forward from
         * onChange(boolean) would otherwise recurse.
         */
        @Override
        public void onChange(boolean selfChange, Uri uri) {
        }
    }
}
