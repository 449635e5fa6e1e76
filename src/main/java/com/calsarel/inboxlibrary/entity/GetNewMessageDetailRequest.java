/*
 * Request body for fetching one message's detail, bundling the shared base request and player data
 * with the user id and the id of the wanted message. It has plain getters and setters only, and
 * messageId stays 0 until setMessageId is called.
 */
package com.calsarel.inboxlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;

/**
 *  POJO class for GetNewMessageDetail Endpoint request data
 */
public class GetNewMessageDetailRequest {

    private BaseRequest baseRequest;

    private PlayerData playerData;

    private String userID;

    /**
     * An int, like the Id of MessageDetailEntity and MessageRequest.
     */
    private int messageId;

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
