/*
 * Wraps an ObjectBox store named PromotionDB holding two boxes: downloaded package files and
 * per-site promotion entries. Entries whose type equals "Static", ignoring case, are handled as
 * offers and all others as playable promotions, so each typed query pairs a siteId match with an
 * equal or notEqual test on that type. init opens the store and boxes and must run before the
 * methods that use them; only clearAllPromotionData, getPromotion and the two removeExtra methods
 * check for a missing box first.
 */
package com.ixremex.promotionlibrary.manager;

import android.content.Context;

import com.ixremex.networkinterface.entity.Promotion;
import com.ixremex.promotionlibrary.database.entity.DbPromoCollection;
import com.ixremex.promotionlibrary.database.entity.DbPromoCollection_;
import com.ixremex.promotionlibrary.database.entity.DbPromoFile;
import com.ixremex.promotionlibrary.database.entity.DbPromoFile_;
import com.ixremex.promotionlibrary.database.entity.MyObjectBox;
import com.ixremex.promotionlibrary.utility.PromoLogUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PromoDBManager {

    private static final String LOG_TAG = "PromoDBManager";
    private static final String BOX_NAME = "PromotionDB";
    private static PromoDBManager promoDbManager = null;

    private BoxStore boxStore = null;
    private Box<DbPromoFile> dbPromoBox = null;
    private Box<DbPromoCollection> dbPromoCollectionBox = null;

    /**
     * Orders entries ascending by getInsertedAt, so both promotion lists come back in that order
     * rather than by id.
     */
    private Comparator<DbPromoCollection> promoComparator = new Comparator<DbPromoCollection>() {
        @Override
        public int compare(DbPromoCollection o1, DbPromoCollection o2) {
            return o1.getInsertedAt() - o2.getInsertedAt();
        }
    };

    /**
     * Removes the site's non-Static entries and returns how many were removed.
     */
    private long clearPlayablePromotionList(int siteId) {
        return dbPromoCollectionBox.query().equal(DbPromoCollection_.siteId, siteId)
                .and().notEqual(DbPromoCollection_.type, "Static", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().remove();
    }

    /**
     * Builds a new store only when none is held; init assigns the result, so a later init call
     * reuses the first store.
     */
    private BoxStore getBoxStore(Context context) {
        if (null == boxStore) {
            return MyObjectBox.builder().androidContext(context).name(BOX_NAME).build();
        } else
            return boxStore;
    }

    public static PromoDBManager getInstance() {
        if (promoDbManager == null) {
            promoDbManager = new PromoDBManager();
        }
        return promoDbManager;
    }

    /**
     * Does nothing before init; otherwise empties both boxes for every site.
     */
    public void clearAllPromotionData() {
        if (dbPromoCollectionBox != null && dbPromoBox != null) {
            dbPromoCollectionBox.removeAll();
            dbPromoBox.removeAll();
        }
    }

    /**
     * Removes only rows whose siteId matches, from both boxes; other sites are untouched.
     */
    public void clearAllPromotionData(int siteId) {
        if (dbPromoCollectionBox != null && dbPromoBox != null) {
            dbPromoCollectionBox.query().equal(DbPromoCollection_.siteId,
                    siteId).build().remove();
            dbPromoBox.query().equal(DbPromoFile_.siteId,
                    siteId).build().remove();
        }
    }

    /**
     * Removes every Static entry for the site and returns the count.
     */
    public long clearOfferList(int siteId) {
        return dbPromoCollectionBox.query().equal(DbPromoCollection_.siteId, siteId)
                .and().equal(DbPromoCollection_.type, "Static", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().remove();
    }

    public void deleteDownloadedPromoFile(DbPromoFile dbPromoFile) {
        dbPromoBox.remove(dbPromoFile);
    }

    public List<DbPromoFile> getDownloadedPromos(int siteId) {
        return dbPromoBox.query().equal(DbPromoFile_.siteId, siteId).build().find();
    }

    public List<Promotion> getOfferList(int siteId) {
        List<Promotion> offerList = new ArrayList<>();
        // siteId 0 is rejected with a log line and an empty list.
        if (siteId != 0) {
            List<DbPromoCollection> dbPromoCollectionList = dbPromoCollectionBox
                    .query().equal(DbPromoCollection_.siteId, siteId)
                    .and().equal(DbPromoCollection_.type, "Static", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .sort(promoComparator)
                    .build().find();
            for (DbPromoCollection dbPromoCollection : dbPromoCollectionList) {
                offerList.add(dbPromoCollection.getPromotion());
            }
        } else
            PromoLogUtils.getInstance().printLog(0,
                    LOG_TAG, "Site id can not be zero");
        return offerList;
    }

    /**
     * The URL match ignores case; with several matches only the first found is used, and no match
     * gives null.
     */
    public String getPromoPackagePath(String url) {
        DbPromoFile dbPromoFile = dbPromoBox.query().equal(DbPromoFile_.url,
                url, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        return (null != dbPromoFile) ? dbPromoFile.getFilePath() : null;
    }

    /**
     * Looks up by ObjectBox id; gives null before init or for an unknown id.
     */
    public Promotion getPromotion(long dbPromoId) {
        if (null != dbPromoCollectionBox) {
            DbPromoCollection dbPromoCollection = dbPromoCollectionBox.get(dbPromoId);
            if (dbPromoCollection != null)
                return dbPromoCollection.getPromotion();
        }
        return null;
    }

    public List<Promotion> getPromotionList(int siteId) {

        List<Promotion> playablePromotionList = new ArrayList<>();
        if (siteId != 0) {
            List<DbPromoCollection> dbPromoCollectionList = dbPromoCollectionBox.query()
                    .equal(DbPromoCollection_.siteId, siteId)
                    .and().notEqual(DbPromoCollection_.type, "Static", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .sort(promoComparator)
                    .build().find();

            for (DbPromoCollection dbPromoCollection : dbPromoCollectionList) {
                playablePromotionList.add(dbPromoCollection.getPromotion());
            }

        } else
            PromoLogUtils.getInstance().printLog(0,
                    LOG_TAG, "Site id can not be zero");
        return playablePromotionList;
    }

    public void init(Context context) {
        boxStore = getBoxStore(context);
        dbPromoBox = boxStore.boxFor(DbPromoFile.class);
        dbPromoCollectionBox = boxStore.boxFor(DbPromoCollection.class);
    }

    /**
     * Keeps the site's Static entries whose id is in currentDbPromoIds and removes the rest; a
     * null array removes all of them. Returns the number removed.
     */
    public long removeExtraOffers(int siteId, long[] currentDbPromoIds) {

        if (currentDbPromoIds != null && dbPromoCollectionBox != null) {
            return dbPromoCollectionBox
                    .query().equal(DbPromoCollection_.siteId, siteId)
                    .and().equal(DbPromoCollection_.type, "Static", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .and().notIn(DbPromoCollection_.id, currentDbPromoIds)
                    .build().remove();

        } else
            return clearOfferList(siteId);

    }

    /**
     * Same as removeExtraOffers for non-Static entries: ids in the array are kept, a null array
     * clears all of the site's playable promotions.
     */
    public long removeExtraPlayablePromotion(int siteId, long[] currentDbPromoIds) {

        if (currentDbPromoIds != null && dbPromoCollectionBox != null) {
            return dbPromoCollectionBox
                    .query().equal(DbPromoCollection_.siteId, siteId)
                    .and().notEqual(DbPromoCollection_.type, "Static", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .and().notIn(DbPromoCollection_.id, currentDbPromoIds)
                    .build().remove();

        } else
            return clearPlayablePromotionList(siteId);


    }

    public void saveDownloadedPromoFile(DbPromoFile dbPromoFile) {
        // put inserts the record or updates it when it already has an id.
        dbPromoBox.put(dbPromoFile);
    }

    public void savePromotionList(int siteId, List<Promotion> promotionList) {

        if (siteId != 0) {
            List<DbPromoCollection> dbPromoCollectionList = new ArrayList<>();
            // Each promotion is stored with its list index, so [A, B] becomes entries built with 0
            // and 1, and the whole list is written in one put call.
            for (int i = 0; i < promotionList.size(); i++) {
                Promotion promotion = promotionList.get(i);
                dbPromoCollectionList.add(new DbPromoCollection(siteId, i, promotion));
            }

            dbPromoCollectionBox.put(dbPromoCollectionList);
        } else
            PromoLogUtils.getInstance().printLog(0,
                    LOG_TAG, "Site id can not be zero");
    }

}
