/*
 * Request body for joining a promotion period. It holds the user, promotion and period ids, player
 * data, a value sent under the key Id, and a base request under the lowercase key baseRequest.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.SerializedName;

public class SeasonsParticipateInPromoReq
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

    @SerializedName("PeriodId")
    private String periodId;

    public SeasonsParticipateInPromoReq(String userId, String promotionId, String periodId, Integer siteId,
                                        String siteCode, String pkmmId, BaseRequest baseRequest)
    {
        this.userId = userId;
        this.promotionId = promotionId;
        // Player data is built from the site id and code here instead of being passed in.
        this.playerData = new PlayerData(siteId, siteCode);
        this.pkmmId = pkmmId;
        this.baseRequest = baseRequest;
        this.periodId = periodId;
    }
}
