/*
 * Package-private layer between CalendarEventManager and storage: event lists go to and come from
 * CalendarEventDBManager, and a per-site loaded-once flag is kept through EventPrefManager. It is
 * reached through a lazily created shared instance and holds no state of its own apart from the
 * preference key prefix. init passes the context on so the database is opened before any save or
 * read.
 */
package com.calsarel.eventlibrary.manager;

import android.content.Context;

import com.calsarel.eventlibrary.entities.DbEventCollectionEntity;
import com.calsarel.eventlibrary.entities.EventObjectResponse;

import java.util.ArrayList;
import java.util.List;

class CalendarEventDataHolder {

    private static CalendarEventDataHolder calendarEventDataHolder;

    /**
     * Prefix of the flag key; the site id is appended, so site 7 uses
     * pref_key_is_event_called_once7 and each site has its own flag.
     */
    private String PREF_KEY_IS_EVENT_CALLED_ONCE = "pref_key_is_event_called_once";

    public static CalendarEventDataHolder getInstance() {
        if (calendarEventDataHolder == null) {
            calendarEventDataHolder = new CalendarEventDataHolder();
        }
        return calendarEventDataHolder;
    }

    public void init(Context context) {
        CalendarEventDBManager.getInstance().init(context);
    }

    public void saveDataToDatabase(List<EventObjectResponse> eventObjectResponseList, int currentCasinoSiteId) {
        CalendarEventDBManager.getInstance().saveDataToDatabase(eventObjectResponseList, currentCasinoSiteId);
    }

    /**
     * Answers false for a site whose flag has never been written.
     */
    public boolean isEventCalledOnce(Context context, int currentCasinoSiteId) {
        return EventPrefManager.getInstance().getBoolean(context, PREF_KEY_IS_EVENT_CALLED_ONCE + currentCasinoSiteId, false);
    }

    void setEventCalledOnce(Context context, int currentCasinoSiteId, boolean isCalledOnce) {
        EventPrefManager.getInstance().setBoolean(context, PREF_KEY_IS_EVENT_CALLED_ONCE + currentCasinoSiteId, isCalledOnce);
    }

    /**
     * Concatenates the event lists of all entities stored for the site into one new list, in query
     * order; with no stored entities the result is empty.
     */
    public List<EventObjectResponse> getSelectedSiteEvents(int currentCasinoSiteId) {
        List<DbEventCollectionEntity> dbEventCollectionEntityList =
                CalendarEventDBManager.getInstance().getSelectedSiteEvent(currentCasinoSiteId);
        List<EventObjectResponse> eventObjectResponseList = new ArrayList<>();
        for (DbEventCollectionEntity dbEventCollectionEntity : dbEventCollectionEntityList) {
            eventObjectResponseList.addAll(dbEventCollectionEntity.getEventObjectResponse());
        }
        return eventObjectResponseList;
    }
}
