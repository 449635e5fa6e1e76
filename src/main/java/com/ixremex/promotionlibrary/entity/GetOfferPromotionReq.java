/*
 * Gson request body with site id, user id, a current version string and BaseRequest, all set once
 * in the constructor.
 */
package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class GetOfferPromotionReq {

    /**
     * An int, so it is always written, 0 included, under the key casinoSiteID.
     */
    @SerializedName("casinoSiteID")
    private int siteId;

    @SerializedName("UserId")
    private String userId;

    @SerializedName("CurrentVersion")
    private String currentVersion;

    @SerializedName("BaseRequest")
    private BaseRequest baseRequest;

    public GetOfferPromotionReq(int siteId,
                                String userId,
                                String currentVersion,
                                BaseRequest basePayload) {
        this.siteId = siteId;
        this.userId = userId;
        this.currentVersion = currentVersion;
        // The basePayload argument is sent under the key BaseRequest.
        this.baseRequest = basePayload;
    }

}
