/*
 * Gson payload describing the device, with the operating system fixed to "Android" and the model
 * and OS version taken from the caller; it has no getters, so its values only leave through
 * serialisation.
 */
package com.ixremex.promotionlibrary.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @Expose
    @SerializedName("OperatingSystem")
    private String operatingSystem;
    @Expose
    @SerializedName("DeviceModel")
    private String deviceModel;
    @Expose
    @SerializedName("OsVersion")
    private String osVersion;

    public DeviceInfo(String deviceModel, String osVersion) {
        this.operatingSystem = "Android";
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
    }

}
