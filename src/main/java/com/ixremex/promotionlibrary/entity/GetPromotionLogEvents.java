package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.google.b.a.a_2;
import com.google.b.a.c_2;

public class GetPromotionLogEvents {

    @a_2
    @c_2(a = "UserId")
    private String userId;

    /**
     * Keys here are "CasinoSiteId" and "BaseRequest", unlike "SiteId" and "baseRequest" in other
     * requests.
     */
    @a_2
    @c_2(a = "CasinoSiteId")
    private Integer casinoSiteId;
    @a_2
    @c_2(a = "PlayerId")
    private String playerId;
    /**
     * The timestamp is sent as the String given, so its format is set by the caller.
     */
    @a_2
    @c_2(a = "ActionTimeStamp")
    private String actionTimeStamp;
    @a_2
    @c_2(a = "Action")
    private String action;
    @a_2
    @c_2(a = "ActionData")
    private String actionData;

    @a_2
    @c_2(a = "BaseRequest")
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
