/*
 * Request body that Gson turns into JSON under the keys in each SerializedName. It carries the
 * user id, player data, app version, three device status flags and a base request. All fields are
 * set once in the constructor, and there are no getters or setters, so nothing can be read back or
 * changed afterwards.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.SerializedName;

public class MyPromotionRequest {

    @SerializedName("UserId")
    private String userId;

    @SerializedName("PlayerData")
    private PlayerData playerData;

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

    public MyPromotionRequest(String userId, PlayerData playerData, String version,
                              GeoMicroStatusEntity geoMicroStatusEntity, BaseRequest baseRequest)
    {
        this.userId = userId;
        this.playerData = playerData;
        this.currentVersion = version;
        this.baseRequest = baseRequest;

        // The three flags are copied as booleans at construction, so later changes to the status
        // entity do not reach this request. A null status entity throws NullPointerException here.
        this.isBluetoothEnabled = geoMicroStatusEntity.isBluetoothEnabled();
        this.isLocationEnabled = geoMicroStatusEntity.isLocationEnabled();
        this.isLocationPermissionEnabled = geoMicroStatusEntity.isLocationPermissionEnabled();
    }
}
