/*
 * Gson request body with user, promotion and record ids and BaseRequest, with site and player
 * packed into a PlayerData object by the constructor.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.SerializedName;

public class GetPromotionStatus {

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

    public GetPromotionStatus(String userId,
                               String promotionId,
                               Integer casinoSiteId,
                               String playerId,
                               String pkmmId,
                               BaseRequest baseRequest) {
        this.userId = userId;
        this.promotionId = promotionId;
        // Same PlayerData wrapping as GetDrawingStatus; the promotion id is the only field that
        // differs from that class.
        this.playerData = new PlayerData(casinoSiteId, playerId);
        this.pkmmId = pkmmId;
        this.baseRequest = baseRequest;
    }

}
