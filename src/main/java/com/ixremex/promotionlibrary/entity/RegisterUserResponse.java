package com.ixremex.promotionlibrary.entity;

import com.google.b.a.c_2;

/**
 * Not assigned in this class, so both getters may return null.
 */
public class RegisterUserResponse {

    @c_2(a = "PlayerId")
    private String playerId;


    @c_2(a = "UserId")
    private String userId;

    public String getPlayerId() {
        return playerId;
    }

    public String getUserId() {
        return userId;
    }
}
