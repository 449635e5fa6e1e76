/*
 * Gson request body with user, promotion and record ids, a sport name and BaseRequest, with site
 * and player packed into PlayerData.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.SerializedName;

public class GetSeasonsPeriodsReq {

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

    @SerializedName("SportName")
    private String sportName;

    /**
     * sportName is the third parameter, right after promotionId; userId, promotionId, sportName,
     * playerId and pkmmId are all Strings, so swapped arguments compile without error.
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
