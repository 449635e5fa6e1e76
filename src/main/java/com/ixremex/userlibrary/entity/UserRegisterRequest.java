/*
 * Registration request carrying the user id, DeviceDetails for the device and the shared
 * BaseRequest, filled only through setters, with no getters or annotations.
 */
package com.ixremex.userlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;

public class UserRegisterRequest
{
    private String userId;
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

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
