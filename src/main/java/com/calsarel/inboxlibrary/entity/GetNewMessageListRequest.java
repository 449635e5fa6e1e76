/*
 * Request body for the new-message list: next to base request, player data and user id it carries
 * a list of MessageRequest entries, each pairing a message id with its updated date.
 */
package com.calsarel.inboxlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;

import java.util.List;

/**
 *  POJO class for GetNewMessageList Endpoint request data
 */
public class GetNewMessageListRequest {

    private BaseRequest baseRequest;

    /**
     * Null until setMessageRequestList runs; the getter returns the stored list itself, so changes
     * to it show up in the request.
     */
    private List<MessageRequest> MessageRequestList;

    private PlayerData playerData;

    private String userID;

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

    public void setMessageRequestList(List<MessageRequest> messageRequestList) {
        MessageRequestList = messageRequestList;
    }

    public void setPlayerData(PlayerData playerData) {
        this.playerData = playerData;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
