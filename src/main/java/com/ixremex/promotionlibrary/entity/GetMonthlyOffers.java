package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.b.a.a_2;
import com.google.b.a.c_2;

public class GetMonthlyOffers {

    @c_2(a = "UserId")
    private String userId;

    @a_2
    @c_2(a = "DeviceInfo")
    private DeviceInfo deviceInfo;

    @c_2(a = "PlayerData")
    private PlayerData playerData;

    @c_2(a = "baseRequest")
    private BaseRequest baseRequest;

    public GetMonthlyOffers(String userId,
                            DeviceInfo deviceInfo,
                            Integer casinoSiteId,
                            String playerId,
                            BaseRequest baseRequest) {
        this.userId = userId;
        this.deviceInfo = deviceInfo;
        // Device info stays separate; only site and player ids go into PlayerData, with
        // casinoSiteId passed on as given, even null.
        this.playerData = new PlayerData(casinoSiteId, playerId);
        this.baseRequest = baseRequest;
    }

}
