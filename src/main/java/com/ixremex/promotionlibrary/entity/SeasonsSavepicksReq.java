/*
 * Request body for saving picks, shaped like SeasonsParticipateInPromoReq but sending a Picks
 * string in place of a period id.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.SerializedName;

public class SeasonsSavepicksReq
{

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

    @SerializedName("Picks")
    private String picks;

    /**
     * Picks arrive as one String and are sent unchanged, so any structure inside them is set by
     * the caller.
     */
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
