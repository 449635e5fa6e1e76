package com.ixremex.sitelibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;

/**
 * <h1>CasinoSitesRequest
 * </h1>
 * <p>
 * This is a bean (entity) class. This entity used to
 * sending the initial data of Mobile Application to Server as Network request entity
 * </p>
 * @see BaseRequest
 */
public class CasinoSitesRequest {

    /** <p>
     * This is a private member baseRequest of <i>BaseRequest.</i></p>
     * @see BaseRequest
     */
    private BaseRequest baseRequest;

    /**
     * <p>
     * This is a member currentVersion of <i>String.</i></p>
     * @see String
     */
    private String currentVersion;

    /**
     * <p>
     * This is a member userId of <i>String.</i></p>
     * @see String
     */
    private String userId;

    /**
     * <p>
     * This is a member deviceInfo of <i>DeviceDetails.</i></p>
     * @see DeviceDetails
     */
    private DeviceDetails deviceInfo;

    /**
     * <p>
     * This is a constructor of Class <i>CasinoSitesRequest</i></p>
     * @param requestType - int
     * @param loggedInUserId - String
     * @see BaseRequest
     */
    public CasinoSitesRequest(int requestType, String loggedInUserId) {
        // Builds a new BaseRequest; currentVersion, userId and deviceInfo stay null until their
        // setters are called.
        baseRequest = new BaseRequest(requestType, loggedInUserId);
    }

    /**
     * Keeps the given BaseRequest object as it is; the other fields stay null until set.
     */
    public CasinoSitesRequest(BaseRequest baseRequest) {
        this.baseRequest = baseRequest;
    }

    /**
     * <p>
     * This is a member method of class CasinoSitesRequest <i>getBaseRequest</i>.</p>
     * @return BaseRequest
     * @see BaseRequest
     */
    public BaseRequest getBaseRequest() {
        return baseRequest;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public DeviceDetails getDeviceInfo() {
        return deviceInfo;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Replaces the request built by either constructor.
     */
    public void setBaseRequest(BaseRequest baseRequest) {
        this.baseRequest = baseRequest;
    }

    /**
     * <p>
     * This is a member method of class CasinoSitesRequest <i>setCurrentVersion</i>.</p>
     * @param currentVersion - String
     * @see String
     */
    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDeviceInfo(DeviceDetails deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Sets only this object's userId; the id passed to the first constructor is held separately in
     * baseRequest.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
