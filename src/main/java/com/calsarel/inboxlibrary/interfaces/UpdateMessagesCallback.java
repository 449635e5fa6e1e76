/*
 * Outcome of a message status update; onSuccess carries no data.
 */
package com.calsarel.inboxlibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;

public interface UpdateMessagesCallback {
    void onSuccess();
    void onError(NetError error);
}
