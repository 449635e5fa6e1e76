package com.ixremex.networkinterface.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The casino site and player number a request is made for, with the PIN on login.
 */
public class PlayerData {

    @SerializedName("CasinoSiteId")
    private Integer casinoSiteId;

    @SerializedName("PlayerId")
    private String playerId;

    @SerializedName("Pin")
    private String pin;

    /**
     * @param casinoSiteId the casino site id, passed on as given
     * @param playerId     the player number; empty for a guest
     */
    public PlayerData(Integer casinoSiteId, String playerId) {
        this.casinoSiteId = casinoSiteId;
        this.playerId = playerId;
    }

    /**
     * @param casinoSiteId the casino site id
     * @param playerId     the player number
     * @param pin          the player's PIN
     */
    public PlayerData(Integer casinoSiteId, String playerId, String pin) {
        this(casinoSiteId, playerId);
        this.pin = pin;
    }

    /**
     * @return the casino site id
     */
    public Integer getCasinoSiteId() {
        return casinoSiteId;
    }

    /**
     * @return the player number; empty for a guest
     */
    public String getPlayerId() {
        return playerId;
    }
}
