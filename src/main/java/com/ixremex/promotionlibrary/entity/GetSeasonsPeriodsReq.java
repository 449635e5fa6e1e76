package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.b.a.c_2;

public class GetSeasonsPeriodsReq {

    @c_2(a = "UserId")
    private String userId;

    @c_2(a = "PromotionId")
    private String promotionId;

    @c_2(a = "PlayerData")
    private PlayerData playerData;

    @c_2(a = "Id")
    private String pkmmId;

    @c_2(a = "baseRequest")
    private BaseRequest baseRequest;

    @c_2(a = "SportName")
    private String sportName;

    /**
     * sportName comes third, between promotionId and casinoSiteId. The first three arguments are
     * all String, so a mixed-up order still compiles.
     */
    public GetSeasonsPeriodsReq(String userId,
                                String promotionId,
                                String sportName,
                                Integer casinoSiteId,
                                String playerId,
                                String pkmmId,
                                BaseRequest baseRequest) {
        this.userId = userId;
        this.promotionId = promotionId;
        this.playerData = new PlayerData(casinoSiteId, playerId);
        this.pkmmId = pkmmId;
        this.baseRequest = baseRequest;
        this.sportName = sportName;
    }

}
