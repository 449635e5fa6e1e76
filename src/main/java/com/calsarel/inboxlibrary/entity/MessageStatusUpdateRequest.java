/*
 * Plain request body for a message status change: a user id, message id, read and deleted flags,
 * and the player data and base request that go with the call. InboxManager fills every field and
 * posts it to the status update endpoint.
 */
package com.calsarel.inboxlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;

public class MessageStatusUpdateRequest {

    private String userId;
    /**
     * An int that stays 0 until setMessageId is called.
     */
    private int messageId;
    /**
     * The getter and setter pair for this flag is isDeleted/setDeleted, the usual bean form for a
     * boolean.
     */
    private boolean isDeleted;
    /**
     * Sent as given: InboxManager passes its isReaded argument straight through, so false is sent
     * as well as true.
     */
    private boolean isReaded;
    private PlayerData playerData;
    private BaseRequest baseRequest;

    public BaseRequest getBaseRequest() {
        return baseRequest;
    }

    public void setBaseRequest(BaseRequest baseRequest) {
        this.baseRequest = baseRequest;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public boolean isReaded() {
        return isReaded;
    }

    public void setReaded(boolean readed) {
        isReaded = readed;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public void setPlayerData(PlayerData playerData) {
        this.playerData = playerData;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
