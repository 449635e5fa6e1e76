/*
 * Gson request body carrying user, drawing, site, player and record ids, a point total and an
 * activation flag, plus the shared BaseRequest. Every field is set once in the constructor and
 * read only by serialisation.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDeductPoints {

    @SerializedName("UserId")
    private String userId;

    @SerializedName("DrawingId")
    private String drawingId;

    @SerializedName("SiteId")
    @Expose
    private Integer casinoSiteId;

    @SerializedName("PlayerId")
    @Expose
    private String playerId;

    @SerializedName("Id")
    private String pkmmId;

    @SerializedName("TotalPoints")
    @Expose
    private String totalPoints;

    @SerializedName("Activated")
    @Expose
    private boolean activated;

    @SerializedName("baseRequest")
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
