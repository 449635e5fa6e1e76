/*
 * Reports a result path on success, or a NetError on failure.
 */
package com.ixremex.sitelibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;

public interface ZipCallback {

    void onSuccess(String path);

    void onError(NetError err);
}
