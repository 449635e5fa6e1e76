package com.ixremex.userlibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;

/**
 * Reports the outcome of a player login.
 */
public interface PlayerLoginCallback {

    /**
     * Called when the server accepted the request.
     */
    void onSuccess();

    /**
     * Called when the request failed or the server refused it.
     *
     * @param netError the error, with the server's code
     */
    void onError(NetError netError);
}
