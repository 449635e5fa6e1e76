package com.ixremex.userlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.google.b.a.c_2;

public class GetCountrylistEntity
{

    @c_2(a="UserId")
    private String userId;

    @c_2(a="BaseRequest")
    private BaseRequest baseRequest;

    /**
     * Both values are set here but can be replaced later through the setters. Neither is checked
     * for null.
     */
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
