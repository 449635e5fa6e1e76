/*
 * Gson request body with user, promotion, period and record ids and BaseRequest, with site and
 * player packed into PlayerData.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.SerializedName;

public class GetSeasonsGamesReq {

    @SerializedName("UserId")
    private String userId;

    @SerializedName("PromotionId")
    private String promotionId;

    @SerializedName("PlayerData")
    private PlayerData playerData;

    @SerializedName("Id")
    private String pkmmId;

    @SerializedName("baseRequest")
    private BaseRequest baseRequest;

    @SerializedName("PeriodId")
    private String periodId;

    /**
     * periodId is the third parameter, between promotionId and casinoSiteId, though its field
     * comes last; keep that order, because every id here but the site is a String, so swapped
     * arguments still compile.
     */
    public GetSeasonsGamesReq(String userId,
                              String promotionId,
                              String periodId,
                              Integer casinoSiteId,
                              String playerId,
                              String pkmmId,
                              BaseRequest baseRequest) {
        this.userId = userId;
        this.promotionId = promotionId;
        this.playerData = new PlayerData(casinoSiteId, playerId);
        this.pkmmId = pkmmId;
        this.baseRequest = baseRequest;
        this.periodId = periodId;
    }

}
