package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.b.a.c_2;

/**
 * Request body for a promotion call. The three device flags are copied once from the status
 * entity, so a later status change needs a new request.
 */
public class MyPromotionRequest {

    @c_2(a = "UserId")
    private String userId;

    @c_2(a = "PlayerData")
    private PlayerData playerData;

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

    public MyPromotionRequest(String userId, PlayerData playerData, String version,
                              GeoMicroStatusEntity geoMicroStatusEntity, BaseRequest baseRequest)
    {
        this.userId = userId;
        this.playerData = playerData;
        this.currentVersion = version;
        this.baseRequest = baseRequest;

        // geoMicroStatusEntity must be non-null: it is dereferenced here and throws
        // NullPointerException otherwise.
        this.isBluetoothEnabled = geoMicroStatusEntity.isBluetoothEnabled();
        this.isLocationEnabled = geoMicroStatusEntity.isLocationEnabled();
        this.isLocationPermissionEnabled = geoMicroStatusEntity.isLocationPermissionEnabled();
    }
}
