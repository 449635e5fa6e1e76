/*
 * Facade that pairs PromoDBManager's database calls with per-site flags and versions kept through
 * SharedPreferenceManger, giving callers one entry point for promotion state. Preference keys are
 * built by appending the siteId to a fixed prefix, so each site keeps its own offer version and
 * called-once flag. init must run before the database-backed methods are used.
 */
package com.ixremex.promotionlibrary.manager;

import android.content.Context;

import com.ixremex.networkinterface.entity.Promotion;
import com.ixremex.promotionlibrary.database.entity.DbPromoFile;
import com.ixremex.promotionlibrary.utility.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PromoDataHolder {

    private static final String PREF_KEY_IS_PROMO_CALLED_ONCE = "pref_key_is_promo_called_once";
    private static final String PREF_KEY_DEFAULT_ASSETS_UPDATED_TIME =
            "pref_key_default_assets_updated_time";
    private static PromoDataHolder promoDataHolder = null;
    private static final String DEFAULT_OFFER_VER = "-1";
    private static final String PREF_KEY_OFFER_VERSION = "pref_key_offer_version_";

    public static PromoDataHolder getInstance() {
        if (promoDataHolder == null) {
            promoDataHolder = new PromoDataHolder();
        }
        return promoDataHolder;
    }

    /**
     * The key is the prefix plus siteId, so site 7 uses pref_key_offer_version_7.
     */
    private void saveOfferVersion(Context context, String version, int siteId) {
        SharedPreferenceManger.getInstance()
                .setString(context, PREF_KEY_OFFER_VERSION + siteId, version);
    }

    /**
     * Wipes database rows for every site and then clears preferences through
     * clearAllDataPreference.
     */
    public void clearAllPromotionData(Context context) {
        PromoDBManager.getInstance().clearAllPromotionData();
        SharedPreferenceManger.getInstance().clearAllDataPreference(context);
    }

    /**
     * Site-level reset: removes the site's rows, sets its offer version back to -1 and clears its
     * called-once flag, leaving other sites as they were.
     */
    public void clearAllPromotionData(Context context, int siteId) {
        PromoDBManager.getInstance().clearAllPromotionData(siteId);
        saveOfferVersion(context, DEFAULT_OFFER_VER, siteId);
        setPromoCalledOnce(context, siteId, false);
    }

    public void deleteDownloadedPromoFile(DbPromoFile dbPromoFile) {
        PromoDBManager.getInstance().deleteDownloadedPromoFile(dbPromoFile);
    }

    /**
     * Playable promotions come first, then offers, each part sorted by getInsertedAt in
     * PromoDBManager; siteId 0 gives an empty list.
     */
    public List<Promotion> getAllPromotionList(int siteId) {
        List<Promotion> allPromoList = new ArrayList<>();
        allPromoList.addAll(PromoDBManager.getInstance().getPromotionList(siteId));
        allPromoList.addAll(PromoDBManager.getInstance().getOfferList(siteId));
        return allPromoList;
    }

    public String getDefaultAssetsUpdatedTime(Context context) {
        return SharedPreferenceManger.getInstance()
                .getString(context, PREF_KEY_DEFAULT_ASSETS_UPDATED_TIME, "");
    }

    public List<DbPromoFile> getDownloadedPromos(int siteId) {
        return PromoDBManager.getInstance().getDownloadedPromos(siteId);
    }

    public List<Promotion> getOfferPromotionList(int siteId) {
        return PromoDBManager.getInstance().getOfferList(siteId);
    }

    /**
     * Returns -1 until a version has been saved for the site.
     */
    public String getOfferVersion(Context context, int siteId) {
        return SharedPreferenceManger.getInstance()
                .getString(context, PREF_KEY_OFFER_VERSION + siteId, DEFAULT_OFFER_VER);
    }

    public String getPromoPackagePath(String promoUrl) {
        String packagePathString = PromoDBManager.getInstance().getPromoPackagePath(promoUrl);
        return (null != packagePathString) ?
                "file:///" + PackageDownloadManager.getAbsoluteParentDirPath() +
                        packagePathString + File.separator + "index.html"
                : null;
    }

    public Promotion getPromotion(long dbPromoId) {
        return PromoDBManager.getInstance().getPromotion(dbPromoId);
    }

    public void init(Context context) {
        PromoDBManager.getInstance().init(context);
    }

    public boolean isPromoCalledOnce(Context context, int siteId) {
        return SharedPreferenceManger.getInstance()
                .getBoolean(context, PREF_KEY_IS_PROMO_CALLED_ONCE + siteId, false);
    }

    public void saveDownloadedPromoFile(DbPromoFile dbPromoFile) {
        PromoDBManager.getInstance().saveDownloadedPromoFile(dbPromoFile);
    }

    /**
     * Stale offers are removed before the new list is put, so the removal query only sees rows
     * that existed before this save; the version is written last, after both database steps.
     */
    public void saveOfferList(Context context, int siteId, List<Promotion> promotionList,
                              String offerVersion, long[] currentPlayablePromoIds) {
        PromoDBManager.getInstance().removeExtraOffers(siteId, currentPlayablePromoIds);
        PromoDBManager.getInstance().savePromotionList(siteId, promotionList);
        saveOfferVersion(context, offerVersion, siteId);
    }

    /**
     * Same order as saveOfferList, applied to playable promotions and without a version.
     */
    public void savePromotionList(int siteId, List<Promotion> promotionList,
                                  long[] currentPlayablePromoIds) {
        PromoDBManager.getInstance().removeExtraPlayablePromotion(siteId, currentPlayablePromoIds);
        PromoDBManager.getInstance().savePromotionList(siteId, promotionList);
    }

    /**
     * The time is stored only when Utils.isValueNull reports false, so a rejected value leaves the
     * earlier time in place.
     */
    void setDefaultAssetsUpdatedTime(Context context, String defaultAssetsUpdatedTime) {
        if (!Utils.isValueNull(defaultAssetsUpdatedTime))
            SharedPreferenceManger.getInstance().setString(context,
                    PREF_KEY_DEFAULT_ASSETS_UPDATED_TIME,
                    defaultAssetsUpdatedTime);
    }

    void setPromoCalledOnce(Context context, int siteId, boolean isPromoCalledOnce) {
        // Key is the prefix plus siteId, so each site's flag is independent.
        SharedPreferenceManger.getInstance().
                setBoolean(context, PREF_KEY_IS_PROMO_CALLED_ONCE + siteId, isPromoCalledOnce);
    }


}
