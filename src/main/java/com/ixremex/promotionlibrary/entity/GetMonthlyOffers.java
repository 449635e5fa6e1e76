/*
 * Gson request body holding the user id, a DeviceInfo, site and player wrapped in PlayerData, and
 * BaseRequest.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMonthlyOffers {

    @SerializedName("UserId")
    private String userId;

    @Expose
    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;

    @SerializedName("PlayerData")
    private PlayerData playerData;

    @SerializedName("baseRequest")
    private BaseRequest baseRequest;

    public GetMonthlyOffers(String userId,
                            DeviceInfo deviceInfo,
                            Integer casinoSiteId,
                            String playerId,
                            BaseRequest baseRequest) {
        this.userId = userId;
        this.deviceInfo = deviceInfo;
        // casinoSiteId is not stored; it only reaches PlayerData.
        this.playerData = new PlayerData(casinoSiteId, playerId);
        this.baseRequest = baseRequest;
    }

}
