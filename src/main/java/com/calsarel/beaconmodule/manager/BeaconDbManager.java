/*
 * Wraps an ObjectBox store named BeaconData with two boxes, one of registered beacons and one of
 * beacon status history, behind a single shared instance. init must run first: it opens or reuses
 * the store and fetches both boxes. Beacon-master methods do nothing or return null until then,
 * while history methods use their box directly. deleteUploadedHistory ties the two sides of an
 * upload together by removing only rows the server received unchanged.
 */
package com.calsarel.beaconmodule.manager;

import android.content.Context;

import com.calsarel.beaconmodule.database.dbEntity.BeaconMaster;
import com.calsarel.beaconmodule.database.dbEntity.BeaconMaster_;
import com.calsarel.beaconmodule.database.dbEntity.BeaconStatusHistory;
import com.calsarel.beaconmodule.database.dbEntity.MyObjectBox;

import io.objectbox.BoxStore;
import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

class BeaconDbManager {

    static final String BOX_NAME = "BeaconData";

    private static BeaconDbManager ourInstance = new BeaconDbManager();
    private BoxStore boxStore;

    private Box<BeaconMaster> beaconMasterBox;
    private Box<BeaconStatusHistory> beaconStatusHistoryBox;

    private BeaconDbManager() {
    }

    /**
     * Builds a new store only when none is held yet, so a second init reuses the first store
     * instead of opening another with the same name.
     */
    private BoxStore getBoxStore(Context context) {
        BoxStore mBoxStore = null;
        if (boxStore == null) {
            mBoxStore = MyObjectBox.builder().androidContext(context).name(BOX_NAME).build();
        } else {
            mBoxStore = boxStore;
        }
        return mBoxStore;
    }

    /**
     * ourInstance is created when the class loads, so this normally returns that same object.
     */
    public static BeaconDbManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new BeaconDbManager();
        }
        return ourInstance;
    }

    public void init(Context context) {
        boxStore = getBoxStore(context);

        beaconMasterBox = boxStore.boxFor(BeaconMaster.class);
        beaconStatusHistoryBox = boxStore.boxFor(BeaconStatusHistory.class);
    }

    public List<BeaconStatusHistory> getAllStatusBeaconsHistory() {
        return beaconStatusHistoryBox.getAll();
    }

    /**
     * Box.put inserts an object whose id is zero and otherwise overwrites the row with that id, so
     * this and insertBeaconDetail behave alike.
     */
    public void updateBeaconDetail(BeaconMaster beaconMaster) {
        if (beaconMasterBox != null) {
            beaconMasterBox.put(beaconMaster);
        }
    }

    public void insertBeaconDetail(BeaconMaster beaconMaster) {
        if (beaconMasterBox != null) {
            beaconMasterBox.put(beaconMaster);
        }
    }

    public void updateBeaconList(List<BeaconMaster> list) {
        if (beaconMasterBox != null && list != null) {
            beaconMasterBox.put(list);
        }
    }

    /**
     * Returns null before init and a possibly empty list after it, so callers must handle both.
     */
    public List<BeaconMaster> getRegisteredBeacons() {
        if (beaconMasterBox != null) {
            return beaconMasterBox.getAll();
        } else {
            return null;
        }
    }

    public List<BeaconMaster> getRegisteredBeacons(int siteId) {
        if (beaconMasterBox != null) {
            return beaconMasterBox.query().equal(BeaconMaster_.siteId, siteId).build().find();
        } else {
            return null;
        }
    }

    public void removeAllRegisteredBeacons() {
        if (beaconMasterBox != null) {
            beaconMasterBox.removeAll();
        }
    }

    /**
     * Filters on isDetected; the overload below also requires a matching siteId.
     */
    public List<BeaconMaster> getBeaconListByStatus(boolean status) {
        if (beaconMasterBox != null) {
            return beaconMasterBox.query().equal(BeaconMaster_.isDetected, status).build().find();
        } else {
            return null;
        }
    }

    public List<BeaconMaster> getBeaconListByStatus(boolean status, int siteId) {
        if (beaconMasterBox != null) {
            return beaconMasterBox.query().equal(BeaconMaster_.isDetected, status).and().equal(BeaconMaster_.siteId, siteId).build().find();
        } else {
            return null;
        }
    }

    public void insertBeaconHistory(BeaconStatusHistory beaconStatusHistory) {
        beaconStatusHistoryBox.put(beaconStatusHistory);
    }

    public void deleteBeaconHistory(List<BeaconStatusHistory> beaconStatusHistory) {
        beaconStatusHistoryBox.remove(beaconStatusHistory);
    }

    public void updateBeaconHistoryList(List<BeaconStatusHistory> list) {
        beaconStatusHistoryBox.put(list);
    }

    /**
     * Looks the row up by its ObjectBox id, passing the beacon id as that key.
     */
    public BeaconStatusHistory getBeaconHistory(long beaconId) {
        return beaconStatusHistoryBox.get(beaconId);
    }

    /**
     * Compares each uploaded entry with the row now stored under its beacon id and deletes the
     * entry only when the stored timestamp is not newer. For example, an entry sent with timestamp
     * 100 is removed if the stored row still has 100, but kept if it was since updated to 150, so
     * the newer state goes out on the next upload. Entries with no stored row are skipped, and a
     * null list returns 0.
     */
    public long deleteUploadedHistory(List<BeaconStatusHistory> list) {
        long uploadedBeaconCount = 0;
        if (list != null) {
            List<BeaconStatusHistory> listToUpload = new ArrayList<>();
            BeaconStatusHistory currentHistory;
            for (BeaconStatusHistory history : list) {
                currentHistory = getBeaconHistory(history.getBeaconId());
                if (currentHistory != null) {
                    // An entry with a later timestamp than the uploaded one is kept
                    if (currentHistory.getTimeStamp() <= history.getTimeStamp()) {
                        listToUpload.add(history);
                    }
                }
            }
            if (listToUpload.size() > 0) {
                deleteBeaconHistory(listToUpload);
            }
            uploadedBeaconCount = listToUpload.size();
        }
        return uploadedBeaconCount;
    }
}
