/*
 * Wraps an ObjectBox store named GeoFenceData that holds two boxes: one for geofence definitions
 * with their in-region flag, and one for status history records waiting to be uploaded. A single
 * eager instance is shared. init must run once with a context before anything else, because every
 * method checks its box for null; until then reads return null and writes do nothing. Stored
 * history is removed only after an upload, and only for records not changed since they were sent.
 */
package com.ixremex.geofencelibrary.managers;

import android.content.Context;

import com.ixremex.geofencelibrary.database.dbentity.GeoFenceMaster;
import com.ixremex.geofencelibrary.database.dbentity.GeoFenceMaster_;
import com.ixremex.geofencelibrary.database.dbentity.GeoStatusHistory;
import com.ixremex.geofencelibrary.database.dbentity.MyObjectBox;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

public class CasinoGeoDbManager {
    static final String BOX_NAME = "GeoFenceData";
    private BoxStore boxStore;
    private Box<GeoFenceMaster> geoFenceMasterBox;
    private Box<GeoStatusHistory> geoStatusHistoryBox;

    private CasinoGeoDbManager() {
    }

    /**
     * Builds a new store only when none is held, but does not keep the result itself; init has to
     * assign it, and a second init then reuses the first store.
     */
    private BoxStore getBoxStore(Context context) {
        if (null == boxStore) {
            return MyObjectBox.builder()
                    .androidContext(context)
                    .name(BOX_NAME)
                    .build();
        }
        return boxStore;
    }

    private static final CasinoGeoDbManager ourInstance = new CasinoGeoDbManager();

    public static CasinoGeoDbManager getInstance() {
        return ourInstance;
    }

    /**
     * Both boxes come from the same store, so definitions and history live in one database.
     */
    public void init(Context context) {
        boxStore = getBoxStore(context);
        geoFenceMasterBox = boxStore.boxFor(GeoFenceMaster.class);
        geoStatusHistoryBox = boxStore.boxFor(GeoStatusHistory.class);
    }

    public List<GeoFenceMaster> getAllGeoFenceList() {
        return null != geoFenceMasterBox ? geoFenceMasterBox.getAll() : null;
    }

    public void updateGeoFenceList(List<GeoFenceMaster> geoFenceMastersList) {
        if (null != geoFenceMasterBox) {
            geoFenceMasterBox.put(geoFenceMastersList);
        }
    }

    public void updateGeoDetail(GeoFenceMaster geoFenceMaster) {
        if (null != geoFenceMasterBox) {
            geoFenceMasterBox.put(geoFenceMaster);
        }
    }

    public void insertGeoFenceDetail(GeoFenceMaster geoFenceMaster) {
        if (null != geoFenceMasterBox) {
            geoFenceMasterBox.put(geoFenceMaster);
        }
    }

    /**
     * Looks up by ObjectBox id, so the id passed must be the one the definition was stored under;
     * an absent id gives null.
     */
    public GeoFenceMaster getGeoDetail(long geoFenceId) {
        return null != geoFenceMasterBox ? geoFenceMasterBox.get(geoFenceId) : null;
    }

    public void removeAllRegisteredGeoFences() {
        if (null != geoFenceMasterBox) {
            geoFenceMasterBox.removeAll();
        }
    }

    public List<GeoFenceMaster> getAllGeoFenceByStatus(boolean isInRegion) {
        return null != geoFenceMasterBox
                ? geoFenceMasterBox.query()
                .equal(GeoFenceMaster_.isInRegion, isInRegion)
                .build()
                .find()
                : null;
    }

    public List<GeoFenceMaster> getGeoFenceListByStatus(boolean isInRegion, int siteId) {
        return null != geoFenceMasterBox
                ? geoFenceMasterBox.query()
                .equal(GeoFenceMaster_.isInRegion, isInRegion)
                .and()
                .equal(GeoFenceMaster_.siteId, siteId)
                .build()
                .find()
                : null;
    }
    
    /**
     * History is fetched with the geofence id used as the box id, so this lookup finds at most one
     * history record per geofence.
     */
    public GeoStatusHistory getGeoFenceHistory(long geoFenceId) {
        return null != geoStatusHistoryBox ? geoStatusHistoryBox.get(geoFenceId) : null;
    }

    public void insertGeoFenceHistory(GeoStatusHistory geoStatusHistory) {
        if (null != geoStatusHistoryBox) {
            geoStatusHistoryBox.put(geoStatusHistory);
        }
    }

    public void updateGeoFenceHistory(List<GeoStatusHistory> geoStatusHistoryList) {
        if (null != geoStatusHistoryBox) {
            geoStatusHistoryBox.put(geoStatusHistoryList);
        }
    }

    public void deleteGeoFenceHistory(List<GeoStatusHistory> geoStatusHistoryList) {
        if (null != geoStatusHistoryBox) {
            geoStatusHistoryBox.remove(geoStatusHistoryList);
        }
    }

    public List<GeoStatusHistory> getAllStatusGeoFencesHistory() {

        return null != geoStatusHistoryBox
                ? geoStatusHistoryBox.getAll() : null;
    }

    /**
     * For each uploaded record, the stored record with the same id is read again, and it is
     * deleted only if its timestamp is not newer than the uploaded copy. Example: for a record
     * uploaded at 100, a stored copy at 100 is deleted, while a stored copy at 150 (changed after
     * the upload) is kept. A null list returns 0.
     */
    public long deleteUploadedHistory(List<GeoStatusHistory> uploadedGeoStatusHistory) {
        if (null != uploadedGeoStatusHistory) {
            List<GeoStatusHistory> deleteGeoStatusHistory = new ArrayList<>();
            for (GeoStatusHistory modifiedHistory : uploadedGeoStatusHistory) {
                GeoStatusHistory targetedGeoStatus = getGeoFenceHistory(modifiedHistory.getGeoFenceId());
                if (null != targetedGeoStatus
                        && targetedGeoStatus.getTimeStamp() <= modifiedHistory.getTimeStamp()) {
                    deleteGeoStatusHistory.add(modifiedHistory);
                }
            }
            if (deleteGeoStatusHistory.size() > 0) {
                deleteGeoFenceHistory(deleteGeoStatusHistory);
            }
            return deleteGeoStatusHistory.size();
        } else return 0;
    }
}
