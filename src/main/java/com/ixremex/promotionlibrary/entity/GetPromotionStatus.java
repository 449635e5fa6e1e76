package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.b.a.c_2;

public class GetPromotionStatus {

    @c_2(a = "UserId")
    private String userId;

    @c_2(a = "PromotionId")
    private String promotionId;

    @c_2(a = "PlayerData")
    private PlayerData playerData;

    /**
     * pkmmId is sent under the key "Id".
     */
    @c_2(a = "Id")
    private String pkmmId;

    @c_2(a = "baseRequest")
    private BaseRequest baseRequest;

    public GetPromotionStatus(String userId,
                               String promotionId,
                               Integer casinoSiteId,
                               String playerId,
                               String pkmmId,
                               BaseRequest baseRequest) {
        this.userId = userId;
        this.promotionId = promotionId;
        // Site and player ids go into one PlayerData; casinoSiteId is passed on as given, null
        // included.
        this.playerData = new PlayerData(casinoSiteId, playerId);
        this.pkmmId = pkmmId;
        this.baseRequest = baseRequest;
    }

}
