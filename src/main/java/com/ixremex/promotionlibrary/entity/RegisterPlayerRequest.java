/*
 * Request body registering a player, holding the user id, player data and device info, all marked
 * @Expose and set only by the constructor.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterPlayerRequest
{

    @Expose
    @SerializedName("UserId")
    private String userId;

    @Expose
    @SerializedName("PlayerData")
    private PlayerData playerData;

    @Expose
    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;

    /**
     * Argument order differs from field order: device info comes before player data.
     */
    public RegisterPlayerRequest(String userId, DeviceInfo deviceInfo, PlayerData playerData) {
        this.userId = userId;
        this.deviceInfo = deviceInfo;
        this.playerData = playerData;
    }
}
