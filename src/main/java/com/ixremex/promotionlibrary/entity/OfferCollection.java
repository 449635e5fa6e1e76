/*
 * Offer block of a server reply: everything PromotionCollections holds, plus an update flag.
 */
package com.ixremex.promotionlibrary.entity;

import com.google.gson.annotations.SerializedName;

public class OfferCollection extends PromotionCollections {

    @SerializedName("IsUpdateNotRequired")
    private boolean isUpdateNotRequired;

    /**
     * Gson leaves the primitive at false when the JSON lacks the key.
     */
    public boolean isUpdateNotRequired() {
        return isUpdateNotRequired;
    }
}
