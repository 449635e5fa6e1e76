/*
 * Top-level Gson shape of the site response: the application parameters, a list of site
 * collections, a user id and a version string.
 */
package com.ixremex.sitelibrary.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CasinoSiteResponse {

    @SerializedName(value = "ApplicationParameters")
    private ApplicationParameters applicationParameters = null;
    @SerializedName(value = "CasinoSiteCollection")
    private List<CasinoSiteCollection> casinoSiteCollection = null;
    @SerializedName(value = "UserId")
    private String userId;
    @SerializedName(value = "Version")
    private String version;

    public ApplicationParameters getApplicationParameters() {
        return applicationParameters;
    }

    public List<CasinoSiteCollection> getCasinoSiteData() {
        return casinoSiteCollection;
    }

    /**
     * Indexes the list by position, not by CasinoSiteCollection.getId; the list must be present
     * and 0 <= id < size, or List.get throws.
     */
    public CasinoSiteCollection getCasinoSiteDataById(int id) {
        return casinoSiteCollection.get(id);
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The only setter, so the user id can be replaced after parsing.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
