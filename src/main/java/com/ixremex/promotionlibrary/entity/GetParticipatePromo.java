/*
 * Gson request body with user, promotion and record ids, a won flag, a prize identity, an optional
 * state and BaseRequest, with site and player packed into PlayerData. The two constructors differ
 * only in whether state is set.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.SerializedName;

public class GetParticipatePromo {

    @SerializedName("UserId")
    private String userId;

    @SerializedName("PromotionId")
    private String promotionId;

    @SerializedName("PlayerData")
    private PlayerData playerData;

    @SerializedName("Id")
    private String pkmmId;

    /**
     * A primitive, so it is always written, false included.
     */
    @SerializedName("isWon")
    private boolean isWon;

    /**
     * Passed as given; a null value is dropped from the JSON under Gson's default null handling.
     */
    @SerializedName("prizeIdentity")
    private String prizeIdentity;

    @SerializedName("baseRequest")
    private BaseRequest baseRequest;

    /**
     * Left null by the first constructor, so by the same default the state key is absent from that
     * request.
     */
    @SerializedName("state")
    private String state;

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
     * Takes state just before baseRequest; otherwise it makes the same assignments as the
     * constructor above.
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
