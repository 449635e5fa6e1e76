package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.b.a.c_2;

/**
 * The two constructors differ only in state, which the shorter one leaves null.
 */
public class GetParticipatePromo {

    @c_2(a = "UserId")
    private String userId;

    @c_2(a = "PromotionId")
    private String promotionId;

    @c_2(a = "PlayerData")
    private PlayerData playerData;

    @c_2(a = "Id")
    private String pkmmId;

    /**
     * Primitive, so the flag is always present as true or false.
     */
    @c_2(a = "isWon")
    private boolean isWon;

    @c_2(a = "prizeIdentity")
    private String prizeIdentity;

    @c_2(a = "baseRequest")
    private BaseRequest baseRequest;

    @c_2(a = "state")
    private String state;

    /**
     * For calls without a state; state stays null.
     */
    public GetParticipatePromo(String userId,
                               String promotionId,
                               Integer casinoSiteId,
                               String playerId,
                               String pkmmId,
                               boolean isWon,
                               String prizeIdentity,
                               BaseRequest baseRequest) {
        this.userId = userId;
        this.promotionId = promotionId;
        this.playerData = new PlayerData(casinoSiteId, playerId);
        this.pkmmId = pkmmId;
        this.isWon = isWon;
        this.prizeIdentity = prizeIdentity;
        this.baseRequest = baseRequest;
    }

    /**
     * Same as the shorter constructor, with state taken just before baseRequest.
     */
    public GetParticipatePromo(String userId,
                               String promotionId,
                               Integer casinoSiteId,
                               String playerId,
                               String pkmmId,
                               boolean isWon,
                               String prizeIdentity,
                               String state,
                               BaseRequest baseRequest) {
        this.userId = userId;
        this.promotionId = promotionId;
        this.playerData = new PlayerData(casinoSiteId, playerId);
        this.pkmmId = pkmmId;
        this.isWon = isWon;
        this.prizeIdentity = prizeIdentity;
        this.state = state;
        this.baseRequest = baseRequest;
    }

}
