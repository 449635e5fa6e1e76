/*
 * Forms the body posted to the micro-fence endpoint: request metadata, player data and a user id
 * fixed at construction, plus a beacon list attached afterwards.
 */
package com.calsarel.beaconmodule.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReqMicroFence {

    @SerializedName("baseRequest")
    @Expose
    private BaseRequest baseRequest;

    @SerializedName("playerData")
    @Expose
    private PlayerData playerData;

    @SerializedName("userId")
    @Expose
    private String userId;

    /**
     * Stays null until setBeacons is called, because the constructor does not take the list; the
     * network manager sets it before posting.
     */
    @SerializedName("Beacons")
    @Expose
    private List<Beacon> beacons = null;


    public ReqMicroFence(BaseRequest baseRequest, PlayerData playerData, String userId) {
        this.baseRequest = baseRequest;
        this.playerData = playerData;
        this.userId = userId;
    }

    public BaseRequest getBaseRequest() {
        return baseRequest;
    }

    public List<Beacon> getBeacons() {
        return beacons;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show up in the
     * request.
     */
    public void setBeacons(List<Beacon> beacons) {
        this.beacons = beacons;
    }
}
