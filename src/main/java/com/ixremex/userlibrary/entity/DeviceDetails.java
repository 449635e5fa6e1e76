package com.ixremex.userlibrary.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The device a user request comes from: the site library's device details plus the device's id.
 */
public class DeviceDetails extends com.ixremex.sitelibrary.entity.DeviceDetails {

    @SerializedName("DeviceUid")
    private String deviceUid;

    /**
     * @param deviceUid the device's own id
     */
    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }
}
