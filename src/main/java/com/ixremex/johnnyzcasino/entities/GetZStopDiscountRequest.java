/*
 * Groups a user id with the shared BaseRequest and PlayerData for a discount lookup; every field
 * is null until its setter is called, and nothing here checks that they were set.
 */
package com.ixremex.johnnyzcasino.entities;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;

public class GetZStopDiscountRequest {

    private String userID;
    private BaseRequest baseRequest;
    private PlayerData playerData;

    public BaseRequest getBaseRequest() {
        return baseRequest;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public String getUserID() {
        return userID;
    }

    public void setBaseRequest(BaseRequest baseRequest) {
        this.baseRequest = baseRequest;
    }

    public void setPlayerData(PlayerData playerData) {
        this.playerData = playerData;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
