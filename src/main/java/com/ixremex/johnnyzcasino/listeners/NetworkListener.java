/*
 * Reports whether a network operation succeeded or failed with a NetError.
 */
package com.ixremex.johnnyzcasino.listeners;

import com.ixremex.networkinterface.entity.NetError;

public interface NetworkListener {

    void onSuccess();

    void onError(NetError error);
}
