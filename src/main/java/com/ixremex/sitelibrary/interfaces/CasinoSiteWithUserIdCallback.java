/*
 * Like CasinoSiteCallback, but its success report also carries a user id.
 */
package com.ixremex.sitelibrary.interfaces;

public interface CasinoSiteWithUserIdCallback extends CasinoSiteCallbackParent {

    void onSuccess(boolean isSuccess, String userId, int pageNo, String message);
}
