/*
 * Read-only tier state from JSON: the current tier name plus discount and progress values. Both
 * values are floats and stay 0 when their keys are missing.
 */
package com.ixremex.johnnyzcasino.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZStopDiscountResponseEntity implements Serializable {


    @SerializedName("CurrentTier")
    private String currentTier;

    @SerializedName("TierDiscount")
    private float tierDiscount;

    @SerializedName("TierProgress")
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
