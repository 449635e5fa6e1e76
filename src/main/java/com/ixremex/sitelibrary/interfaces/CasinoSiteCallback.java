/*
 * Adds a page-numbered success report to the shared progress, completion and error hooks.
 */
package com.ixremex.sitelibrary.interfaces;

public interface CasinoSiteCallback extends CasinoSiteCallbackParent {

    void onSuccess(boolean isSuccess, int pageNo, String message);
}
