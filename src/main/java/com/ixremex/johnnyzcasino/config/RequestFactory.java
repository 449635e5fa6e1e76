/*
 * Builds a new BaseRequest from two fixed constructor arguments on every call;
 * PromoWebViewActivity uses it for promotion playback.
 */
package com.ixremex.johnnyzcasino.config;

import com.ixremex.networkinterface.entity.BaseRequest;

public class RequestFactory {

    /**
     * Get Default Request
     *
     * @return request
     */
    public static BaseRequest createDefaultRequest() {
        return new BaseRequest(6, "com.calsarel.clubz");
    }

}
