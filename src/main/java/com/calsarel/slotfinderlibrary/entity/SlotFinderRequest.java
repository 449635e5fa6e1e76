/*
 * Holds the data version the caller already has, the user id and a shared BaseRequest, each set
 * through its own setter; there is no logic beyond these getters and setters.
 */
package com.calsarel.slotfinderlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;

public class SlotFinderRequest {
    private String currentVersion;
    private String userId;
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
