/*
 * Listener given a location string on success, or a NetError on failure.
 */
package com.ixremex.promotionlibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;

public interface ZipCallback {

    void onSuccess(String location);

    void onError(NetError error);
}
