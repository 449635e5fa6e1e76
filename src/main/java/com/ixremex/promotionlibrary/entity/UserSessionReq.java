package com.ixremex.promotionlibrary.entity;

import com.google.b.a.c_2;

public class UserSessionReq {

    @c_2(a = "PlayerId")
    private String playerId;

    /**
     * A primitive int, so the site id is always present and never null.
     */
    @c_2(a = "CasinoSiteId")
    private int casinoSiteId;

    public UserSessionReq(String playerId, int casinoSiteId) {
        this.playerId = playerId;
        this.casinoSiteId = casinoSiteId;
    }
}
