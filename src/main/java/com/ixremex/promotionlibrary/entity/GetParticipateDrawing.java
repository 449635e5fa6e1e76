/*
 * Gson request body with user, drawing and record ids and BaseRequest, with site and player packed
 * into PlayerData by the constructor.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.SerializedName;

public class GetParticipateDrawing {

    @SerializedName("UserId")
    private String userId;

    /**
     * Serialised as drawingid, all lower case, unlike the DrawingId key in GetDrawingStatus and
     * GetDeductPoints.
     */
    @SerializedName("drawingid")
    private String drawingId;

    @SerializedName("PlayerData")
    private PlayerData playerData;

    @SerializedName("Id")
    private String pkmmId;

    @SerializedName("baseRequest")
    private BaseRequest baseRequest;

    public GetParticipateDrawing(String userId,
                                 String drawingId,
                                 Integer casinoSiteId,
                                 String playerId,
                                 String pkmmId,
                                 BaseRequest baseRequest) {
        this.userId = userId;
        this.drawingId = drawingId;
        // No field keeps the raw site or player id; they are only reachable through PlayerData.
        this.playerData = new PlayerData(casinoSiteId, playerId);
        this.pkmmId = pkmmId;
        this.baseRequest = baseRequest;
    }

}
