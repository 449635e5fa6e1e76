/*
 * Gson request body with user, drawing and record ids and BaseRequest at the top level, and site
 * and player wrapped in a PlayerData object.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.SerializedName;

public class GetDrawingStatus {

    @SerializedName("UserId")
    private String userId;

    @SerializedName("DrawingId")
    private String drawingId;

    @SerializedName("PlayerData")
    private PlayerData playerData;

    @SerializedName("Id")
    private String pkmmId;

    @SerializedName("baseRequest")
    private BaseRequest baseRequest;

    public GetDrawingStatus(String userId,
                            String drawingId,
                            Integer casinoSiteId,
                            String playerId,
                            String pkmmId,
                            BaseRequest baseRequest) {
        this.userId = userId;
        this.drawingId = drawingId;
        // The site and player arguments have no fields of their own here; they reach the JSON only
        // inside PlayerData.
        this.playerData = new PlayerData(casinoSiteId, playerId);
        this.pkmmId = pkmmId;
        this.baseRequest = baseRequest;
    }

}
