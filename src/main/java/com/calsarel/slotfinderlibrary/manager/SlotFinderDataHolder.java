/*
 * Turns the stored slot finder data of one casino site into lists ready for display: a flat list
 * of slot items across all floor maps, a copy sorted by name, and a denom list without repeats,
 * sorted by value and ended by a "clear" entry. getSlotFinders caches the flat list for the last
 * site it read, and saveDataToDatabase drops that cache so the next read reloads from
 * SlotFinderDBManager. prepareSlotFinderData does its work on an io thread while holding the
 * holder's lock, and the cache reset takes the same lock, so a reset can't land halfway through a
 * run. init must be called first because it opens the database, and the per-site "called once"
 * flags live in SlotPrefManager.
 */
package com.calsarel.slotfinderlibrary.manager;

import android.content.Context;

import com.calsarel.slotfinderlibrary.R;
import com.calsarel.slotfinderlibrary.entity.DenomEntity;
import com.calsarel.slotfinderlibrary.entity.GameSlotItemEntity;
import com.calsarel.slotfinderlibrary.entity.SlotFinderEntity;
import com.calsarel.slotfinderlibrary.entity.SlotFinderResponseEntity;
import com.calsarel.slotfinderlibrary.entity.SlotItemEntity;
import com.calsarel.slotfinderlibrary.interfaces.SlotDataManagerCallback;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class SlotFinderDataHolder {

    private static SlotFinderDataHolder slotFinderDataHolder = null;
    /**
     * Site whose items are in allSlotList; -1 until the first load.
     */
    private int currentSiteId = -1;
    /**
     * Both result lists start empty, so the cached getters return empty lists before the first
     * prepareSlotFinderData run.
     */
    private List<DenomEntity> denomList = new ArrayList<>();
    private List<SlotItemEntity> sortedList = new ArrayList<>();
    /**
     * Null means the cache has to be rebuilt from the database on the next getSlotFinders call.
     */
    private List<SlotItemEntity> allSlotList;

    /**
     * The site id is appended to this prefix, so site 12 uses the key
     * "pref_key_is_slot_called_once12".
     */
    private String PREF_KEY_IS_SLOT_CALLED_ONCE = "pref_key_is_slot_called_once";

    public static SlotFinderDataHolder getInstance() {

        if (slotFinderDataHolder == null) {
            slotFinderDataHolder = new SlotFinderDataHolder();
        }

        return slotFinderDataHolder;
    }

    private SlotFinderResponseEntity getSlotFinderResponseEntity(int siteId) {
        return SlotFinderDBManager.getInstance().getSlotFinderResponseEntity(siteId);
    }

    private List<SlotItemEntity> getSlotFinders(int siteId) {

        // Rebuilds on a change of site or after saveDataToDatabase cleared the cache, and
        // otherwise returns the same list object as before.
        if (currentSiteId != siteId || allSlotList == null) {

            currentSiteId = siteId;
            // Without a stored record the new empty list stays cached, so the database is not
            // queried again for that site until the site changes or the cache is reset.
            allSlotList = new ArrayList<>();

            SlotFinderResponseEntity slotFinderResponseEntity = getSlotFinderResponseEntity(siteId);

            if (slotFinderResponseEntity != null) {

                List<SlotItemEntity> slotItemList = new ArrayList<>();

                if (slotFinderResponseEntity.getFloorMaps() != null) {
                    for (SlotFinderEntity slotFinderEntity : slotFinderResponseEntity.getFloorMaps()) {
                        if (slotFinderEntity.getSlotItems() != null) {
                            // Each slot item takes the size and image of its floor map
                            for (SlotItemEntity slotItemEntity : slotFinderEntity.getSlotItems()) {
                                // This changes the item objects inside the loaded response in
                                // place, before they are added to the flat list.
                                slotItemEntity.setWidth(slotFinderEntity.getWidth());
                                slotItemEntity.setHeight(slotFinderEntity.getHeight());
                                slotItemEntity.setMasterImage(slotFinderEntity.getMasterImage());
                            }
                            allSlotList.addAll(slotFinderEntity.getSlotItems());
                        }
                    }
                }
            }

        }

        return allSlotList;
    }

    /**
     * Returns the field itself, set by the latest prepareSlotFinderData run, which may have been
     * for a different site.
     */
    public List<DenomEntity> getCachedDenomList() {
        return denomList;
    }

    public List<SlotItemEntity> getCachedSlotItemList() {
        return sortedList;
    }

    /**
     * Produces one entry per game slot item, duplicates included. prepareSlotFinderData removes
     * the repeats. Slot items without a game list are skipped.
     */
    public List<DenomEntity> getDenomList(int siteId) {

        List<DenomEntity> denomEntityList = new ArrayList<>();

        // Uses the cached flat list, so it sees the same items as the getSlotFinders call just
        // before it in prepareSlotFinderData.
        List<SlotItemEntity> slotItemEntityList = getSlotFinders(siteId);

        if (slotItemEntityList != null) {
            for (SlotItemEntity slotItemEntity : slotItemEntityList) {
                if (slotItemEntity.getGameSlotItem() == null) {
                    continue;
                }
                for (GameSlotItemEntity gameSlotItemEntity : slotItemEntity.getGameSlotItem()) {

                    DenomEntity denomEntity = new DenomEntity();
                    denomEntity.setDenom(gameSlotItemEntity.getDenom());
                    denomEntity.setDenomValue(gameSlotItemEntity.getDenomValue());
                    denomEntityList.add(denomEntity);
                }
            }
        }

        return denomEntityList;
    }

    public String getSlotFinderVersion(int siteId) {
        return SlotFinderDBManager.getInstance().getSlotFinderVersion(siteId);
    }

    public void init(Context context) {
        SlotFinderDBManager.getInstance().init(context);
    }

    /**
     * Stays false until setSlotCalledOnce stores true for this site.
     */
    public boolean isSlotCalledOnce(Context context, int siteId) {
        return SlotPrefManager.getInstance().getBoolean(context, PREF_KEY_IS_SLOT_CALLED_ONCE + siteId, false);
    }

    /**
     * The results also replace the cached lists returned by getCachedSlotItemList and
     * getCachedDenomList. The callback receives the lists that this call stored in those fields.
     */
    public void prepareSlotFinderData(Context context, final int selectedCasinoSiteId, final SlotDataManagerCallback callback) {

        // Single-slot holders let the observer hand over exactly the lists built by this run, even
        // if a later run has already replaced the fields.
        final List<List<SlotItemEntity>> preparedItems = new ArrayList<>(1);
        final List<List<DenomEntity>> preparedDenoms = new ArrayList<>(1);

        // Single.create passes any exception thrown while the lists are built to onError, which
        // calls callback.onError.
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) {

                // The lock keeps saveDataToDatabase from clearing allSlotList between the
                // getSlotFinders and getDenomList reads below.
                synchronized (SlotFinderDataHolder.this) {
                    // This is a copy of the list that getSlotFinders caches, sorted here by
                    // upper-cased name so that each letter gets one header.
                    sortedList = new ArrayList<>(getSlotFinders(selectedCasinoSiteId));
                    Collections.sort(sortedList, new Comparator<SlotItemEntity>() {
                        @Override
                        public int compare(SlotItemEntity lhs, SlotItemEntity rhs) {
                            return lhs.getGameName().toUpperCase().compareTo(rhs.getGameName().toUpperCase());
                        }
                    });

                    denomList = new ArrayList<>();
                    List<DenomEntity> tempList = getDenomList(selectedCasinoSiteId);
                    List<String> denomNameList = new ArrayList<>();

                    // Keep only the first entry of each denom
                    Iterator<DenomEntity> iterator = tempList.iterator();
                    // For example, denoms "1c", "5c", "1c" in that order keep "1c" and "5c", and
                    // the second "1c" entry is dropped.
                    while (iterator.hasNext()) {
                        DenomEntity entity = iterator.next();

                        if (denomNameList.contains(entity.getDenom())) {
                            iterator.remove();
                            continue;
                        }
                        denomNameList.add(entity.getDenom());
                        denomList.add(entity);
                    }

                    // Ascending by denomValue, so values 0.25, 0.01, 1.0 end up as 0.01, 0.25,
                    // 1.0. Collections.sort is stable, so equal values keep their first-seen
                    // order.
                    Collections.sort(denomList, new Comparator<DenomEntity>() {
                        @Override
                        public int compare(DenomEntity o1, DenomEntity o2) {

                            int result = 0;
                            if (o1.getDenomValue() < o2.getDenomValue()) {
                                result = -1;
                            } else if (o1.getDenomValue() > o2.getDenomValue()) {
                                result = 1;
                            }

                            return result;
                        }
                    });

                    // A trailing "clear" entry resets the denom filter
                    if (!denomList.isEmpty()) {
                        // Added after sorting so that it stays last, and only when at least one
                        // real denom exists.
                        DenomEntity clearEntity = new DenomEntity();
                        clearEntity.setDenom(context.getString(R.string.slot_clear));
                        clearEntity.setClear(true);
                        denomList.add(clearEntity);
                    }

                    preparedItems.add(sortedList);
                    preparedDenoms.add(denomList);
                }


                // subscribeOn(io) runs this body on a background thread, and observeOn(mainThread)
                // delivers the result to the observer on the main thread.
                emitter.onSuccess(true);

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onError(Throwable e) {
                callback.onError();
            }

            // The Disposable is not kept, so nothing can cancel a run once it has started.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                callback.onSuccess(preparedItems.get(0), preparedDenoms.get(0));
            }
        });
    }

    /**
     * Dropping the cache under the lock makes the next getSlotFinders reload from the database
     * even for the same site. sortedList and denomList keep their old contents until the next
     * prepare.
     */
    public void saveDataToDatabase(SlotFinderResponseEntity slotFinderResponseEntity, String version) {
        SlotFinderDBManager.getInstance().saveDataToDatabase(slotFinderResponseEntity, version);
        synchronized (this) {
            allSlotList = null;
        }
    }

    /**
     * Every entity is stored with the same version, and each save resets the cache again.
     */
    public void saveDataToDatabase(List<SlotFinderResponseEntity> slotFinderResponseEntityList, String version) {

        for (SlotFinderResponseEntity slotFinderResponseEntity : slotFinderResponseEntityList) {
            saveDataToDatabase(slotFinderResponseEntity, version);
        }

    }

    /**
     * Called by SlotFinderManager after a successful fetch.
     */
    void setSlotCalledOnce(Context context, int selectedCasinoSiteId, boolean isCalled) {
        SlotPrefManager.getInstance().setBoolean(context, PREF_KEY_IS_SLOT_CALLED_ONCE + selectedCasinoSiteId, isCalled);
    }


}
