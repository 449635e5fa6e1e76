/*
 * Gson request body with user, promotion, site, player and record ids plus BaseRequest, laid out
 * exactly like GetEligiblePrizes with site and player as flat fields.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPrizes {

    @SerializedName("UserId")
    private String userId;

    @SerializedName("PromotionId")
    private String promotionId;

    @SerializedName("SiteId")
    @Expose
    private Integer casinoSiteId;

    @SerializedName("playerId")
    @Expose
    private String playerId;

    @SerializedName("Id")
    private String pkmmId;

    @SerializedName("baseRequest")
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
