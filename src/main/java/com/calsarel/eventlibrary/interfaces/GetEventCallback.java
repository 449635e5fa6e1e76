/*
 * Reports how an event list request ended: success, or a failure carried in a NetError.
 */
package com.calsarel.eventlibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;

public interface GetEventCallback {

    void onSuccess();

    void onError(NetError netError);
}
