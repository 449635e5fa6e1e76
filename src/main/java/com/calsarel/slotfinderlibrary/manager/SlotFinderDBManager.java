/*
 * Keeps the slot finder data of each casino site in an ObjectBox store named "SlotFinderDatabase",
 * one DbSlotFinder per site holding the response entity and its version string. init must run
 * before any read or write, because the box field stays null until init opens the store. Reads
 * pass the site id to Box.get, which looks an object up by its id. A missing record reads back as
 * null data and version "-1".
 */
package com.calsarel.slotfinderlibrary.manager;

import android.content.Context;

import com.calsarel.slotfinderlibrary.entity.DbSlotFinder;
import com.calsarel.slotfinderlibrary.entity.DbSlotFinder_;
import com.calsarel.slotfinderlibrary.entity.MyObjectBox;
import com.calsarel.slotfinderlibrary.entity.SlotFinderResponseEntity;
import com.ixremex.networkinterface.utils.CasinoUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

class SlotFinderDBManager {

    private static final String BOX_SLOT_FINDER = "SlotFinderDatabase";
    private static SlotFinderDBManager slotFinderDBManager = null;
    private BoxStore boxStore = null;
    private Box<DbSlotFinder> dbSlotFinderBox = null;

    /**
     * Builds a new store only while the boxStore field is null; init saves the result, so a later
     * init call gets the same store back.
     */
    private BoxStore getBoxStore(Context context) {

        if (this.boxStore == null) {
            return MyObjectBox.builder().androidContext(context).name(BOX_SLOT_FINDER).build();
        }
        return boxStore;
    }

    /**
     * Created lazily on the first call and shared by every later caller.
     */
    public static SlotFinderDBManager getInstance() {

        if (slotFinderDBManager == null) {
            slotFinderDBManager = new SlotFinderDBManager();
        }

        return slotFinderDBManager;
    }

    /**
     * Matches on the siteId property with a query, while the other readers use Box.get with the
     * site id as the object id.
     */
    private List<DbSlotFinder> getSelectedSiteSlotFinderData(int selectedSiteId) {

        return dbSlotFinderBox.query().equal(DbSlotFinder_.siteId, selectedSiteId).build().find();
    }

    public List<DbSlotFinder> getAllSlotFinderData() {

        return dbSlotFinderBox.getAll();
    }

    public SlotFinderResponseEntity getSlotFinderResponseEntity(int siteId) {

        DbSlotFinder dbSlotFinder = dbSlotFinderBox.get(siteId);
        return dbSlotFinder != null ? dbSlotFinder.getSlotFinderResponseEntity() : null;
    }

    public String getSlotFinderVersion(int siteId) {

        DbSlotFinder dbSlotFinder = dbSlotFinderBox.get(siteId);

        // "-1" marks a site without stored slot finder data
        if (dbSlotFinder != null) {
            String version = dbSlotFinder.getVersion();
            // A stored version that CasinoUtils.isValueNull flags is reported as "-1", just as a
            // missing record is.
            return CasinoUtils.isValueNull(version) ? "-1" : version;
        } else {
            return "-1";
        }
    }

    public void init(Context context) {

        boxStore = getBoxStore(context);
        dbSlotFinderBox = boxStore.boxFor(DbSlotFinder.class);
    }

    /**
     * Builds a fresh record from the response's id and the given version and hands it to put.
     */
    public void saveDataToDatabase(SlotFinderResponseEntity slotFinderResponseEntity, String version) {

        DbSlotFinder dbSlotFinder = new DbSlotFinder();

        dbSlotFinder.setSiteId(slotFinderResponseEntity.getId());
        dbSlotFinder.setSlotFinderResponseEntity(slotFinderResponseEntity);
        dbSlotFinder.setVersion(version);
        dbSlotFinderBox.put(dbSlotFinder);
    }

    /**
     * Stores the whole list in a single put call.
     */
    public void saveSlotFinderData(List<DbSlotFinder> dbSlotFinderList) {
        dbSlotFinderBox.put(dbSlotFinderList);
    }

}
