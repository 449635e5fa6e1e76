/*
 * Holds app-wide flags and numeric settings that Gson reads from the "ApplicationParameters"
 * object of the site response, exposed through getters only.
 */
package com.ixremex.sitelibrary.entity;

import com.google.gson.annotations.SerializedName;

public class ApplicationParameters {

    @SerializedName(value = "IsAppUpdateRequired")
    private boolean isAppUpdateRequired;
    @SerializedName(value = "IsDefaultAssetsRequired")
    private boolean isDefaultAssetsRequired;
    /**
     * Gson builds this class through its implicit no-argument constructor, so these initializers
     * survive when a key is absent: a response without "Android_LocationDenyFrequency" still
     * yields 6.
     */
    @SerializedName(value = "Android_LocationDenyFrequency")
    private int locationDenyFrequency = 6;
    @SerializedName(value = "Android_LocationDontAskAgainFrequency")
    private int locationDontAskAgainFrequency = 6;
    /**
     * Filled from the "Android_LocationDontAskAgainTimeout" key, whatever the field name says.
     */
    @SerializedName(value = "Android_LocationDontAskAgainTimeout")
    private int locationSnackBarTimeout = 3000;
    @SerializedName(value = "PKMM_NetworkTimeout")
    private int pkmmNetworkTimeout = 60000;

    public boolean getIsAppUpdateRequired() {
        return isAppUpdateRequired;
    }

    public boolean getIsDefaultAssetsRequired() {
        return isDefaultAssetsRequired;
    }

    public int getLocationDenyFrequency() {
        return locationDenyFrequency;
    }

    public int getLocationDontAskAgainFrequency() {
        return locationDontAskAgainFrequency;
    }

    public int getLocationSnackBarTimeout() {
        return locationSnackBarTimeout;
    }

    public int getPkmmNetworkTimeout() {
        return pkmmNetworkTimeout;
    }
}
