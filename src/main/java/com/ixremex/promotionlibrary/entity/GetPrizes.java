package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.google.b.a.a_2;
import com.google.b.a.c_2;

/**
 * Field for field the same as GetEligiblePrizes, including flat SiteId and lower-case "playerId".
 */
public class GetPrizes {

    @c_2(a = "UserId")
    private String userId;

    @c_2(a = "PromotionId")
    private String promotionId;

    @c_2(a = "SiteId")
    @a_2
    private Integer casinoSiteId;

    @c_2(a = "playerId")
    @a_2
    private String playerId;

    @c_2(a = "Id")
    private String pkmmId;

    @c_2(a = "baseRequest")
    private BaseRequest baseRequest;

    public GetPrizes(String userId,
                     String promotionId,
                     Integer casinoSiteId,
                     String playerId,
                     String pkmmId,
                     BaseRequest baseRequest) {
        this.userId = userId;
        this.promotionId = promotionId;
        this.casinoSiteId = casinoSiteId;
        this.playerId = playerId;
        this.pkmmId = pkmmId;
        this.baseRequest = baseRequest;
    }

}
