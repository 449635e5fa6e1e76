/*
 * Groups the inputs for requesting an event list: a base request, player data and a user id, each
 * set and read through plain accessors with no checks, so any of them may stay null.
 */
package com.calsarel.eventlibrary.entities;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;

public class GetEventListRequest {

	private BaseRequest baseRequest;
	private PlayerData playerData;
	private String userId;

	public BaseRequest getBaseRequest() {
		return baseRequest;
	}

	public PlayerData getPlayerData() {
		return playerData;
	}

	public String getUserId() {
		return userId;
	}

	public void setBaseRequest(BaseRequest baseRequest) {
		this.baseRequest = baseRequest;
	}

	public void setPlayerData(PlayerData playerData) {
		this.playerData = playerData;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
