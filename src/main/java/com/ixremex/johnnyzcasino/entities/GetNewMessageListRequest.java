/*
 * Groups a user id, BaseRequest and PlayerData with a list of MessageRequest entries, each pairing
 * a message id with an updated-date string.
 */
package com.ixremex.johnnyzcasino.entities;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;

import java.util.List;

public class GetNewMessageListRequest {

    private String userID;
    private PlayerData playerData;
    private BaseRequest baseRequest;
    /**
     * Null until set. The setter keeps the caller's list reference rather than a copy, so later
     * changes to that list show up here.
     */
    private List<MessageRequest> MessageRequestList;

    public BaseRequest getBaseRequest() {
        return baseRequest;
    }

    public List<MessageRequest> getMessageRequestList() {
        return MessageRequestList;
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

    public void setMessageRequestList(List<MessageRequest> MessageRequestList) {
        this.MessageRequestList = MessageRequestList;
    }

    public void setPlayerData(PlayerData playerData) {
        this.playerData = playerData;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
