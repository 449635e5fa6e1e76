package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.google.b.a.c_2;

/**
 * Same shape as MyPromotionRequest, but it sends a plain int site id instead of PlayerData, under
 * the key "casinoSiteID".
 */
public class OfferReq {

    @c_2(a = "UserId")
    private String userId;

    @c_2(a = "casinoSiteID")
    private int siteId;

    @c_2(a = "CurrentVersion")
    private String currentVersion;

    @c_2(a = "IsBluetoothEnabled")
    private boolean isBluetoothEnabled;

    @c_2(a = "IsLocationEnabled")
    private boolean isLocationEnabled;

    @c_2(a = "IsLocationPermissionEnabled")
    private boolean isLocationPermissionEnabled;

    @c_2(a = "BaseRequest")
    private BaseRequest baseRequest;

    public OfferReq(String userId, int siteId, String version,
                              GeoMicroStatusEntity geoMicroStatusEntity, BaseRequest baseRequest) {
        this.userId = userId;
        this.siteId = siteId;
        this.currentVersion = version;
        this.baseRequest = baseRequest;

        // A null geoMicroStatusEntity throws NullPointerException here. The flags are a snapshot
        // taken at construction.
        this.isBluetoothEnabled = geoMicroStatusEntity.isBluetoothEnabled();
        this.isLocationEnabled = geoMicroStatusEntity.isLocationEnabled();
        this.isLocationPermissionEnabled = geoMicroStatusEntity.isLocationPermissionEnabled();
    }
}
