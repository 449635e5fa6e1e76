/*
 * Gson target for a registration reply with a player id and a user id; each getter returns null if
 * its key is missing.
 */
package com.ixremex.promotionlibrary.entity;

import com.google.gson.annotations.SerializedName;

public class RegisterUserResponse {

    @SerializedName("PlayerId")
    private String playerId;


    @SerializedName("UserId")
    private String userId;

    public String getPlayerId() {
        return playerId;
    }

    public String getUserId() {
        return userId;
    }
}
