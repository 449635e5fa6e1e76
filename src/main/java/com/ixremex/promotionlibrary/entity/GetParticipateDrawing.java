package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.b.a.c_2;

public class GetParticipateDrawing {

    @c_2(a = "UserId")
    private String userId;

    /**
     * Key is all lower case, "drawingid", unlike "DrawingId" in GetDrawingStatus and
     * GetDeductPoints.
     */
    @c_2(a = "drawingid")
    private String drawingId;

    @c_2(a = "PlayerData")
    private PlayerData playerData;

    @c_2(a = "Id")
    private String pkmmId;

    @c_2(a = "baseRequest")
    private BaseRequest baseRequest;

    public GetParticipateDrawing(String userId,
                                 String drawingId,
                                 Integer casinoSiteId,
                                 String playerId,
                                 String pkmmId,
                                 BaseRequest baseRequest) {
        this.userId = userId;
        this.drawingId = drawingId;
        // Site and player ids are wrapped in PlayerData, not kept as fields.
        this.playerData = new PlayerData(casinoSiteId, playerId);
        this.pkmmId = pkmmId;
        this.baseRequest = baseRequest;
    }

}
