package com.ixremex.promotionlibrary.entity;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

public class DeviceInfo {

    @a_2
    @c_2(a = "OperatingSystem")
    private String operatingSystem;
    @a_2
    @c_2(a = "DeviceModel")
    private String deviceModel;
    @a_2
    @c_2(a = "OsVersion")
    private String osVersion;

    /**
     * operatingSystem is fixed to "Android"; only the model and version come from the caller.
     */
    public DeviceInfo(String deviceModel, String osVersion) {
        this.operatingSystem = "Android";
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
    }

}
