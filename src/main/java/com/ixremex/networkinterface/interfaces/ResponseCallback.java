/*
 * Reports completion of an operation that has no payload, or its NetError.
 */
package com.ixremex.networkinterface.interfaces;

import com.ixremex.networkinterface.entity.NetError;

public interface ResponseCallback {

    void onSuccess();

    void onError(NetError netError);
}
