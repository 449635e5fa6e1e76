/*
 * Request body for the geofence upload: the converted status entries plus the caller's base
 * request, player data and user id, each serialized under its Gson name.
 */
package com.ixremex.geofencelibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReqGeoFence {
    @SerializedName("GeoFences")
    @Expose
    private List<GeoFence> geoFences = null;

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
     * The list is kept as given and replaces the null initializer, so a null argument leaves
     * geoFences null.
     */
    public ReqGeoFence(List<GeoFence> geoFences, BaseRequest baseRequest, PlayerData playerData, String userId) {
        this.geoFences = geoFences;
        this.baseRequest = baseRequest;
        this.playerData = playerData;
        this.userId = userId;
    }

}
