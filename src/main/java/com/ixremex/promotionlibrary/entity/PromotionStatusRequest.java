package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.PlayerData;
import com.google.b.a.c_2;

/**
 * Unlike the other promotion requests, this one carries no version and no BaseRequest.
 */
public class PromotionStatusRequest
{

    @c_2(a = "UserId")
    private String userId;

    @c_2(a = "PromotionId")
    private String promotionId;

    @c_2(a = "PlayerData")
    private PlayerData playerData;

    @c_2(a = "IsBluetoothEnabled")
    private boolean isBluetoothEnabled;

    @c_2(a = "IsLocationEnabled")
    private boolean isLocationEnabled;

    @c_2(a = "IsLocationPermissionEnabled")
    private boolean isLocationPermissionEnabled;

    public PromotionStatusRequest(String userId, String promotionId, Integer siteId, String siteCode,
                                  GeoMicroStatusEntity geoMicroStatusEntity) {
        this.userId = userId;
        this.promotionId = promotionId;
        // PlayerData is built here from siteId and siteCode, so callers pass raw values rather
        // than an existing PlayerData.
        this.playerData = new PlayerData(siteId, siteCode);

        // geoMicroStatusEntity must be non-null. The flags are copied once and do not track later
        // changes.
        this.isBluetoothEnabled = geoMicroStatusEntity.isBluetoothEnabled();
        this.isLocationEnabled = geoMicroStatusEntity.isLocationEnabled();
        this.isLocationPermissionEnabled = geoMicroStatusEntity.isLocationPermissionEnabled();
    }
}
