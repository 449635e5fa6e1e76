/*
 * Carries a player's email and phone together with three contact permission flags, identifies the
 * player by user id and PlayerData, and wraps them with the shared BaseRequest. It is filled
 * through setters and has no getters.
 */
package com.ixremex.userlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;

public class UpdateEmailRequest
{
    private String userId;
    private PlayerData playerData;
    /**
     * Field names mix capitalized and camel case with no annotations, so a name-based serializer
     * emits keys exactly as spelled; renaming a field changes its key.
     */
    private boolean AllowEmail;
    private boolean AllowPushNotification;
    private boolean AllowSMS;
    private BaseRequest baseRequest;
    private String PlayerEmail;
    private String PlayerPhone;

    public void setAllowEmail(boolean allowEmail)
    {
        AllowEmail = allowEmail;
    }

    public void setAllowPushNotification(boolean allowPushNotification)
    {
        AllowPushNotification = allowPushNotification;
    }

    public void setAllowSMS(boolean allowSMS)
    {
        AllowSMS = allowSMS;
    }

    public void setBaseRequest(BaseRequest baseRequest)
    {
        this.baseRequest = baseRequest;
    }

    public void setPlayerData(PlayerData playerData)
    {
        this.playerData = playerData;
    }

    public void setPlayerEmail(String playerEmail)
    {
        PlayerEmail = playerEmail;
    }

    public void setPlayerPhone(String playerPhone)
    {
        PlayerPhone = playerPhone;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
