/*
 * Callback for a slot finder fetch: plain success, or the network error that stopped it.
 */
package com.calsarel.slotfinderlibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;

public interface GetSlotFinderCallback {
    void onSuccess();
    void onError(NetError netError);

}
