package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.b.a.c_2;

public class SeasonsSavepicksReq
{

    @c_2(a = "UserId")
    private String userId;

    @c_2(a = "PromotionId")
    private String promotionId;

    @c_2(a = "PlayerData")
    private PlayerData playerData;

    @c_2(a = "Id")
    private String pkmmId;

    /**
     * Lowercase "baseRequest" key, matching SeasonsParticipateInPromoReq. pkmmId is sent as "Id".
     */
    @c_2(a = "baseRequest")
    private BaseRequest baseRequest;

    /**
     * Picks travel as a single String; any structure inside it is up to the caller.
     */
    @c_2(a = "Picks")
    private String picks;

    public SeasonsSavepicksReq(String userId, String promotionId, String picks, Integer siteId,
                               String siteCode, String pkmmId, BaseRequest baseRequest) {
        this.userId = userId;
        this.promotionId = promotionId;
        this.playerData = new PlayerData(siteId, siteCode);
        this.pkmmId = pkmmId;
        this.baseRequest = baseRequest;
        this.picks = picks;
    }
}
