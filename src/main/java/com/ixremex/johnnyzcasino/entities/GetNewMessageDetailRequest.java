/*
 * Groups the shared BaseRequest, PlayerData and a user id with the numeric id of a single message.
 */
package com.ixremex.johnnyzcasino.entities;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;

public class GetNewMessageDetailRequest {
    private BaseRequest baseRequest;
    private PlayerData playerData;
    /**
     * Stays 0 until setMessageId is called. Nothing here checks that a real id was set before the
     * object is used.
     */
    private int messageId;
    private String userID;

    public BaseRequest getBaseRequest() {
        return baseRequest;
    }

    public int getMessageId() {
        return messageId;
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

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setPlayerData(PlayerData playerData) {
        this.playerData = playerData;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
