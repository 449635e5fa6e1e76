/*
 * Supplies a caller, on demand, with the current player data, the base request and a user id.
 */
package com.ixremex.networkinterface.interfaces;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;

public interface BaseManagerDataCallback {

    PlayerData getCurrentPlayerData();

    BaseRequest getBaseRequest();

    String getUserId_2();
}
