/*
 * Request body for querying one promotion's status. It carries the user id, promotion id, player
 * data and the three device flags, with no version and no base request.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.SerializedName;

public class PromotionStatusRequest
{

    @SerializedName("UserId")
    private String userId;

    @SerializedName("PromotionId")
    private String promotionId;

    @SerializedName("PlayerData")
    private PlayerData playerData;

    @SerializedName("IsBluetoothEnabled")
    private boolean isBluetoothEnabled;

    @SerializedName("IsLocationEnabled")
    private boolean isLocationEnabled;

    @SerializedName("IsLocationPermissionEnabled")
    private boolean isLocationPermissionEnabled;

    public PromotionStatusRequest(String userId, String promotionId, Integer siteId, String siteCode,
                                  GeoMicroStatusEntity geoMicroStatusEntity) {
        this.userId = userId;
        this.promotionId = promotionId;
        // Player data is built here from the site id and site code rather than passed in
        // ready-made, as it is in MyPromotionRequest.
        this.playerData = new PlayerData(siteId, siteCode);

        // A null status entity throws NullPointerException before any flag is set.
        this.isBluetoothEnabled = geoMicroStatusEntity.isBluetoothEnabled();
        this.isLocationEnabled = geoMicroStatusEntity.isLocationEnabled();
        this.isLocationPermissionEnabled = geoMicroStatusEntity.isLocationPermissionEnabled();
    }
}
