package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.b.a.c_2;

public class GetDrawingStatus {

    @c_2(a = "UserId")
    private String userId;

    @c_2(a = "DrawingId")
    private String drawingId;

    @c_2(a = "PlayerData")
    private PlayerData playerData;

    @c_2(a = "Id")
    private String pkmmId;

    @c_2(a = "baseRequest")
    private BaseRequest baseRequest;

    public GetDrawingStatus(String userId,
                            String drawingId,
                            Integer casinoSiteId,
                            String playerId,
                            String pkmmId,
                            BaseRequest baseRequest) {
        this.userId = userId;
        this.drawingId = drawingId;
        // Site and player ids are not kept as fields; they go into one PlayerData built here.
        // casinoSiteId is passed on as the Integer given, null included.
        this.playerData = new PlayerData(casinoSiteId, playerId);
        this.pkmmId = pkmmId;
        this.baseRequest = baseRequest;
    }

}
