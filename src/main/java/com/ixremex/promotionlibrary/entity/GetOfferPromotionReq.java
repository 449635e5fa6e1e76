package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.google.b.a.c_2;

public class GetOfferPromotionReq {

    /**
     * Primitive int, so always present. Keyed "casinoSiteID", unlike "SiteId" elsewhere.
     */
    @c_2(a = "casinoSiteID")
    private int siteId;

    @c_2(a = "UserId")
    private String userId;

    @c_2(a = "CurrentVersion")
    private String currentVersion;

    @c_2(a = "BaseRequest")
    private BaseRequest baseRequest;

    public GetOfferPromotionReq(int siteId,
                                String userId,
                                String currentVersion,
                                BaseRequest basePayload) {
        this.siteId = siteId;
        this.userId = userId;
        this.currentVersion = currentVersion;
        // Parameter basePayload is stored as baseRequest.
        this.baseRequest = basePayload;
    }

}
