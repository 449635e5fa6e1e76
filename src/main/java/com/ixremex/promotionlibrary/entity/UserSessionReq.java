/*
 * Request body pairing a player id with a casino site id, sent under the keys PlayerId and
 * CasinoSiteId.
 */
package com.ixremex.promotionlibrary.entity;

import com.google.gson.annotations.SerializedName;

public class UserSessionReq {

    @SerializedName("PlayerId")
    private String playerId;

    @SerializedName("CasinoSiteId")
    private int casinoSiteId;

    public UserSessionReq(String playerId, int casinoSiteId) {
        this.playerId = playerId;
        this.casinoSiteId = casinoSiteId;
    }
}
