/*
 * Gson target for a promotions payload: a version string, the promotion list and the time default
 * assets were updated, exposed through getters only.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.Promotion;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionCollections {

    @SerializedName("Version")
    private String version;

    @SerializedName("promotionsCollection")
    private List<Promotion> promotionsCollection;

    @SerializedName("DefaultAssetsUpdatedTime")
    private String defaultAssetsUpdatedTime;

    public String getDefaultAssetsUpdatedTime() {
        return defaultAssetsUpdatedTime;
    }

    /**
     * Returns the list held by this object without copying it, or null if the key was absent.
     */
    public List<Promotion> getPromotionsCollection() {
        return promotionsCollection;
    }

    public String getVersion() {
        return version;
    }
}
