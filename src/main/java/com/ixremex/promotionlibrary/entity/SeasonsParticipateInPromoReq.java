package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.b.a.c_2;

public class SeasonsParticipateInPromoReq
{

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

    /**
     * The key is lowercase "baseRequest", unlike the "BaseRequest" in OfferReq and
     * MyPromotionRequest.
     */
    @c_2(a = "baseRequest")
    private BaseRequest baseRequest;

    @c_2(a = "PeriodId")
    private String periodId;

    public SeasonsParticipateInPromoReq(String userId, String promotionId, String periodId, Integer siteId,
                                        String siteCode, String pkmmId, BaseRequest baseRequest)
    {
        this.userId = userId;
        this.promotionId = promotionId;
        // PlayerData is built from siteId and siteCode. siteId is a boxed Integer, so null is
        // accepted here.
        this.playerData = new PlayerData(siteId, siteCode);
        this.pkmmId = pkmmId;
        this.baseRequest = baseRequest;
        this.periodId = periodId;
    }
}
