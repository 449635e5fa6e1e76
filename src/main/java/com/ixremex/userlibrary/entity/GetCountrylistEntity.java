/*
 * Pairs a user id with the shared BaseRequest under the capitalized JSON keys UserId and
 * BaseRequest. The constructor sets both, and the setters allow replacing either afterward.
 */
package com.ixremex.userlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class GetCountrylistEntity
{

    @SerializedName("UserId")
    private String userId;

    @SerializedName("BaseRequest")
    private BaseRequest baseRequest;

    public GetCountrylistEntity(String userId, BaseRequest baseRequest)
    {
        this.userId = userId;
        this.baseRequest = baseRequest;
    }

    public void setBaseRequest(BaseRequest baseRequest)
    {
        this.baseRequest = baseRequest;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
