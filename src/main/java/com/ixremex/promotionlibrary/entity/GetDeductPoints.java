package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.google.b.a.a_2;
import com.google.b.a.c_2;

/**
 * Site and player ids are flat fields here, not wrapped in PlayerData as in GetDrawingStatus.
 */
public class GetDeductPoints {

    @c_2(a = "UserId")
    private String userId;

    @c_2(a = "DrawingId")
    private String drawingId;

    @c_2(a = "SiteId")
    @a_2
    private Integer casinoSiteId;

    @c_2(a = "PlayerId")
    @a_2
    private String playerId;

    @c_2(a = "Id")
    private String pkmmId;

    /**
     * Points are passed as a String, and no numeric check is made.
     */
    @c_2(a = "TotalPoints")
    @a_2
    private String totalPoints;

    /**
     * Primitive, so it is false unless the caller passes true.
     */
    @c_2(a = "Activated")
    @a_2
    private boolean activated;

    @c_2(a = "baseRequest")
    private BaseRequest baseRequest;

    public GetDeductPoints(String userId,
                           String drawingId,
                           Integer casinoSiteId,
                           String playerId,
                           String pkmmId,
                           String totalPoints,
                           boolean activated,
                           BaseRequest baseRequest) {
        this.userId = userId;
        this.drawingId = drawingId;
        this.casinoSiteId = casinoSiteId;
        this.playerId = playerId;
        this.pkmmId = pkmmId;
        this.totalPoints = totalPoints;
        this.activated = activated;
        this.baseRequest = baseRequest;
    }

}
