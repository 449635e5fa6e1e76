/*
 * Gson request body carrying a user, site and player together with an action, its timestamp, its
 * action data and BaseRequest, all set once in the constructor.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPromotionLogEvents {

    @Expose
    @SerializedName("UserId")
    private String userId;

    @Expose
    @SerializedName("CasinoSiteId")
    private Integer casinoSiteId;
    @Expose
    @SerializedName("PlayerId")
    private String playerId;
    /**
     * The timestamp is a plain string and is sent in whatever format the caller built.
     */
    @Expose
    @SerializedName("ActionTimeStamp")
    private String actionTimeStamp;
    @Expose
    @SerializedName("Action")
    private String action;
    @Expose
    @SerializedName("ActionData")
    private String actionData;

    @Expose
    @SerializedName("BaseRequest")
    private BaseRequest baseRequest;

    public GetPromotionLogEvents(String userId, Integer casinoSiteId, String playerId, String actionTimeStamp, String action, String actionData, BaseRequest baseRequest) {
        this.userId = userId;
        this.casinoSiteId = casinoSiteId;
        this.playerId = playerId;
        this.actionTimeStamp = actionTimeStamp;
        this.action = action;
        this.actionData = actionData;
        this.baseRequest = baseRequest;
    }

}
