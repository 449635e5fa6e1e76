package com.ixremex.johnnyzcasino.entities;

import com.google.b.a.c_2;

import java.io.Serializable;

/**
 * The tier values are floats, and all three fields read their defaults (null or 0.0) if never
 * assigned. There are no setters.
 */
public class ZStopDiscountResponseEntity implements Serializable {


    @c_2(a = "CurrentTier")
    private String currentTier;

    @c_2(a = "TierDiscount")
    private float tierDiscount;

    @c_2(a = "TierProgress")
    private float tierProgress;

    public String getCurrentTier() {
        return currentTier;
    }

    public float getTierDiscount() {
        return tierDiscount;
    }

    public float getTierProgress() {
        return tierProgress;
    }
}
