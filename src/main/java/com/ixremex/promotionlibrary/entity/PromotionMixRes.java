package com.ixremex.promotionlibrary.entity;

import com.google.b.a.c_2;

/**
 * Either part can be null. Offers also carries the isUpdateNotRequired flag.
 */
public class PromotionMixRes {

    @c_2(a = "Promotions")
    private PromotionCollections promotionsDetail;

    @c_2(a = "Offers")
    private OfferCollection offers;

    public OfferCollection getOffers() {
        return offers;
    }

    public PromotionCollections getPromotionsDetail() {
        return promotionsDetail;
    }
}
