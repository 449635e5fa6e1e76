package com.ixremex.userlibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.userlibrary.entity.AccountDetailEntity;

/**
 * Reports the player's account information, or the error that prevented reading it.
 */
public interface AccountInformationCallback {

    /**
     * @param accountDetailEntity the account information the server sent
     */
    void onSuccess(AccountDetailEntity accountDetailEntity);

    /**
     * Called when the request failed or the server refused it.
     *
     * @param netError the error, with the server's code
     */
    void onError(NetError netError);
}
