package com.ixremex.networkinterface.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The application id and request id sent inside every request.
 */
public class BaseRequest {

    @SerializedName("ApplicationId")
    private int applicationId;

    @SerializedName("RequestId")
    private String requestId;

    /**
     * @param applicationId the application id, 6 for this app
     * @param requestId     the request id, normally the application package name
     */
    public BaseRequest(int applicationId, String requestId) {
        this.applicationId = applicationId;
        this.requestId = requestId;
    }
}
