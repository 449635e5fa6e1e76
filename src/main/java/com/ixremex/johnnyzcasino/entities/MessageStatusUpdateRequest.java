/*
 * Holds what is needed to change one message's state. It bundles the shared BaseRequest, the
 * PlayerData, the user id, the message id and two flags for read and deleted.
 */
package com.ixremex.johnnyzcasino.entities;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;

public class MessageStatusUpdateRequest {

    private BaseRequest baseRequest;
    private PlayerData playerData;
    /**
     * Stays 0 until set; nothing here checks that a real message id was given.
     */
    private int messageId;
    /**
     * Both flags default to false and are independent. A request can mark a message read and
     * deleted at once, or neither.
     */
    private boolean isReaded;
    private boolean isDeleted;
    private String userId;

    public BaseRequest getBaseRequest() {
        return baseRequest;
    }

    public int getMessageId() {
        return messageId;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isReaded() {
        return isReaded;
    }

    public void setBaseRequest(BaseRequest baseRequest) {
        this.baseRequest = baseRequest;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setPlayerData(PlayerData playerData) {
        this.playerData = playerData;
    }

    public void setReaded(boolean readed) {
        isReaded = readed;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
