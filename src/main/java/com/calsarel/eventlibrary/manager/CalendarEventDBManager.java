/*
 * Keeps one ObjectBox store, named by BOX_CALENDAR_EVENT, and a box of DbEventCollectionEntity
 * records behind a lazily created shared instance. init must run before saveDataToDatabase or
 * getSelectedSiteEvent, because both use the box that init opens. Saving wraps a whole event list
 * for a site in one entity, and reading queries entities by site id.
 */
package com.calsarel.eventlibrary.manager;

import android.content.Context;

import com.calsarel.eventlibrary.entities.DbEventCollectionEntity;
import com.calsarel.eventlibrary.entities.DbEventCollectionEntity_;
import com.calsarel.eventlibrary.entities.EventObjectResponse;
import com.calsarel.eventlibrary.entities.MyObjectBox;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

public class CalendarEventDBManager {


    private BoxStore boxStore = null;


    private Box<DbEventCollectionEntity> dbEventBox = null;

    private static final String BOX_CALENDAR_EVENT = "CalendarEventDatabase";

    private static CalendarEventDBManager calendarEventDBManager;

    /**
     * Builds a new store while none has been assigned and returns the existing one otherwise; it
     * does not keep what it builds, so init is what assigns boxStore.
     */
    private BoxStore getBoxStore(Context context) {
        // Initialize ObjectBox once:
        if (boxStore == null) {
            return MyObjectBox.builder()
                    .androidContext(context)
                    .name(BOX_CALENDAR_EVENT)
                    .build();
        } else {
            return boxStore;
        }
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static CalendarEventDBManager getInstance() {
        if (calendarEventDBManager == null) {
            calendarEventDBManager = new CalendarEventDBManager();
        }
        return calendarEventDBManager;
    }

    public void init(Context context) {
        boxStore = getBoxStore(context);
        dbEventBox = boxStore.boxFor(DbEventCollectionEntity.class);
    }

    /**
     * The whole list goes into one entity tagged with the site id, and that entity is handed to
     * the box in a single put.
     */
    public void saveDataToDatabase(List<EventObjectResponse> eventObjectResponseList, int currentCasinoSiteId) {

        DbEventCollectionEntity dbEventCollectionEntity = new DbEventCollectionEntity();
        dbEventCollectionEntity.setCasinoSiteId(currentCasinoSiteId);
        dbEventCollectionEntity.setEventObjectResponse(eventObjectResponseList);
        dbEventBox.put(dbEventCollectionEntity);
    }

    /**
     * Returns every stored entity whose casinoSiteId equals the argument, or an empty list when
     * there are none; callers flatten their event lists.
     */
    public List<DbEventCollectionEntity> getSelectedSiteEvent(int currentCasinoSiteId) {
        return dbEventBox.query().equal(DbEventCollectionEntity_.casinoSiteId, currentCasinoSiteId)
                .build().find();
    }
}
