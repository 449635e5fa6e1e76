/*
 * Request body that identifies a player by user id and PlayerData and wraps them with the shared
 * BaseRequest. It is filled through setters and has no getters.
 */
package com.ixremex.userlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;

public class GetAccountDetailRequest
{
    private String userId;
    private PlayerData playerData;
    private BaseRequest baseRequest;

    public void setBaseRequest(BaseRequest baseRequest)
    {
        this.baseRequest = baseRequest;
    }

    public void setPlayerData(PlayerData playerData)
    {
        this.playerData = playerData;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
