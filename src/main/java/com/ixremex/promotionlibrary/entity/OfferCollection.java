package com.ixremex.promotionlibrary.entity;

import com.google.b.a.c_2;

public class OfferCollection extends PromotionCollections {

    /**
     * A primitive boolean stays false unless assigned, so an update counts as required by default.
     */
    @c_2(a = "IsUpdateNotRequired")
    private boolean isUpdateNotRequired;

    public boolean isUpdateNotRequired() {
        return isUpdateNotRequired;
    }
}
