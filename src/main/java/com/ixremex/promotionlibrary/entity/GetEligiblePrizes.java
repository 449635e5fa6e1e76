/*
 * Gson request body naming a user, promotion, site, player and record id alongside BaseRequest,
 * with site and player as flat fields rather than inside PlayerData.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetEligiblePrizes {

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

    public GetEligiblePrizes(String userId,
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
