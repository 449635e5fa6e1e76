/*
 * Combined reply with a promotions block and an offers block; since OfferCollection extends
 * PromotionCollections, both blocks share the version, list and asset-time fields.
 */
package com.ixremex.promotionlibrary.entity;

import com.google.gson.annotations.SerializedName;

public class PromotionMixRes {

    @SerializedName("Promotions")
    private PromotionCollections promotionsDetail;

    @SerializedName("Offers")
    private OfferCollection offers;

    public OfferCollection getOffers() {
        return offers;
    }

    public PromotionCollections getPromotionsDetail() {
        return promotionsDetail;
    }
}
