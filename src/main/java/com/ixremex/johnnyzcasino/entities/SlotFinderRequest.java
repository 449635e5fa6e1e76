/*
 * Holds a user id, the shared BaseRequest and the version string the client currently has.
 */
package com.ixremex.johnnyzcasino.entities;

import com.ixremex.networkinterface.entity.BaseRequest;

public class SlotFinderRequest {

    private String userId;
    /**
     * A free-form string; nothing here checks its format, or whether it is null, before the
     * request is used.
     */
    private String currentVersion;
    private BaseRequest baseRequest;

    public BaseRequest getBaseRequest() {
        return baseRequest;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setBaseRequest(BaseRequest baseRequest) {
        this.baseRequest = baseRequest;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
