/*
 * Request body shaped like MyPromotionRequest, but it sends a numeric site id under the key
 * casinoSiteID instead of player data. It also carries the user id, version, device flags and base
 * request. Everything is set in the constructor and nothing can be read back.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class OfferReq {

    @SerializedName("UserId")
    private String userId;

    @SerializedName("casinoSiteID")
    private int siteId;

    @SerializedName("CurrentVersion")
    private String currentVersion;

    @SerializedName("IsBluetoothEnabled")
    private boolean isBluetoothEnabled;

    @SerializedName("IsLocationEnabled")
    private boolean isLocationEnabled;

    @SerializedName("IsLocationPermissionEnabled")
    private boolean isLocationPermissionEnabled;

    @SerializedName("BaseRequest")
    private BaseRequest baseRequest;

    public OfferReq(String userId, int siteId, String version,
                              GeoMicroStatusEntity geoMicroStatusEntity, BaseRequest baseRequest) {
        this.userId = userId;
        this.siteId = siteId;
        this.currentVersion = version;
        this.baseRequest = baseRequest;

        // Flags are read from the status entity once, and a null entity makes the constructor
        // throw before they are set.
        this.isBluetoothEnabled = geoMicroStatusEntity.isBluetoothEnabled();
        this.isLocationEnabled = geoMicroStatusEntity.isLocationEnabled();
        this.isLocationPermissionEnabled = geoMicroStatusEntity.isLocationPermissionEnabled();
    }
}
