package com.ixremex.sitelibrary.entity;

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
}
