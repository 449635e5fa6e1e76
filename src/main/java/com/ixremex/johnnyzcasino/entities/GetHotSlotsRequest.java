/*
 * Groups a user id with the shared BaseRequest and the player's PlayerData for a hot-slots call.
 */
package com.ixremex.johnnyzcasino.entities;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;

public class GetHotSlotsRequest {

    private String userId;
    private PlayerData playerData;
    private BaseRequest baseRequest;

    public BaseRequest getBaseRequest() {
        return baseRequest;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    /**
     * The accessor is named getUserID while the field is userId. Anything that maps by field name
     * sees userId.
     */
    public String getUserID() {
        return userId;
    }

    public void setBaseRequest(BaseRequest baseRequest) {
        this.baseRequest = baseRequest;
    }

    public void setPlayerData(PlayerData playerData) {
        this.playerData = playerData;
    }

    public void setUserID(String UserID) {
        this.userId = UserID;
    }
}
