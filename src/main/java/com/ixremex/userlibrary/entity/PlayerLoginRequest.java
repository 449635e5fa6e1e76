/*
 * Groups what a login call sends: the user id, the player's PlayerData, DeviceDetails for the
 * device and the shared BaseRequest. It is filled by setters only and has no serialization
 * annotations, so field names set any JSON keys.
 */
package com.ixremex.userlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;

public class PlayerLoginRequest
{
    private String userId;
    private PlayerData playerData;
    private DeviceDetails deviceInfo;
    private BaseRequest baseRequest;

    public void setBaseRequest(BaseRequest baseRequest)
    {
        this.baseRequest = baseRequest;
    }

    public void setDeviceInfo(DeviceDetails deviceInfo)
    {
        this.deviceInfo = deviceInfo;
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
