package com.ixremex.userlibrary.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The device a request comes from, as sent to the server.
 */
public class DeviceDetails {

    @SerializedName("DeviceModel")
    private String deviceModel;

    @SerializedName("DeviceToken")
    private String deviceToken;

    @SerializedName("OperatingSystem")
    private String operatingSystem;

    @SerializedName("OsVersion")
    private String osVersion;

    @SerializedName("DeviceUid")
    private String deviceUid;

    /**
     * @param deviceModel the device model
     */
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * @param deviceToken the push token
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * @param operatingSystem the operating system's name
     */
    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    /**
     * @param osVersion the operating system's version
     */
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * @param deviceUid the id the app generated for this device
     */
    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }
}
