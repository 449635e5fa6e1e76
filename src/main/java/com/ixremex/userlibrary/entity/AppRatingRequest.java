/*
 * Carries an app rating and comment from one user and player together with the shared BaseRequest.
 * It has only setters and no serialization annotations, so any JSON keys come from the field names
 * as written.
 */
package com.ixremex.userlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;

public class AppRatingRequest
{
    private String userId;
    private float rating;
    private BaseRequest baseRequest;
    private String comment;
    private String playerId;

    public void setBaseRequest(BaseRequest baseRequest)
    {
        this.baseRequest = baseRequest;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public void setPlayerId(String playerId)
    {
        this.playerId = playerId;
    }

    public void setRating(float rating)
    {
        this.rating = rating;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
