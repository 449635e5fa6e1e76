/*
 * Request body for updating a player's data: user id, three contact permission flags, a Fields
 * string and PlayerData, wrapped with the shared BaseRequest. The class has only getters, so the
 * constructor fixes every value, and a change means building a new instance.
 */
package com.ixremex.userlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.PlayerData;
import com.google.gson.annotations.SerializedName;

public class UpdatePlayerDataEntity
{
    @SerializedName("UserId")
    private String userId;

    /**
     * The Java names start with is, but the annotations send them as AllowEmail, AllowSMS and
     * AllowPushNotification, so the wire keys differ from the field names.
     */
    @SerializedName("AllowEmail")
    private boolean isAllowEmail;

    @SerializedName("AllowSMS")
    private boolean isAllowSMS;

    @SerializedName("AllowPushNotification")
    private boolean isAllowPushNotification;

    @SerializedName("Fields")
    private String fields;

    @SerializedName("PlayerData")
    private PlayerData playerData;

    @SerializedName("BaseRequest")
    private BaseRequest baseRequest;

    /**
     * The three boolean parameters are positional in the order email, SMS, push; swapping them
     * still compiles and stores the wrong permissions.
     */
    public UpdatePlayerDataEntity(String userId, boolean isAllowEmail, boolean isAllowSMS, boolean isAllowPushNotification, String fields, PlayerData playerData, BaseRequest baseRequest)
    {
        this.userId = userId;
        this.isAllowEmail = isAllowEmail;
        this.isAllowSMS = isAllowSMS;
        this.isAllowPushNotification = isAllowPushNotification;
        this.fields = fields;
        this.playerData = playerData;
        this.baseRequest = baseRequest;
    }

    public BaseRequest getBaseRequest()
    {
        return baseRequest;
    }

    public String getFields()
    {
        return fields;
    }

    public PlayerData getPlayerData()
    {
        return playerData;
    }

    public String getUserId()
    {
        return userId;
    }

    public boolean isAllowEmail()
    {
        return isAllowEmail;
    }

    public boolean isAllowPushNotification()
    {
        return isAllowPushNotification;
    }

    public boolean isAllowSMS()
    {
        return isAllowSMS;
    }
}
