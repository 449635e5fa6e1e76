/*
 * Progress, completion and NetError hooks shared by both site callback variants.
 */
package com.ixremex.sitelibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;

public interface CasinoSiteCallbackParent {

    void onProgressUpdate(float value, String message, String type);

    void onComplete();

    void onError(NetError err);
}
