/*
 * Holds a player's account contact details and notification permissions as Gson maps them from the
 * annotated JSON keys, plus a list of per-account info entries. Readers use the getters, and the
 * setters let callers fill or change an instance by hand. Being Serializable lets it pass through
 * Java serialization, which succeeds only if every AccountDetailInfoEntity in the list is
 * serializable too.
 */
package com.ixremex.userlibrary.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AccountDetailEntity implements Serializable
{
    @SerializedName("Email")
    private String Email;

    /**
     * A primitive, so a response without the EmailAllowed key leaves it false rather than null;
     * the same holds for PushNotificationAllowed and SmsAllowed.
     */
    @SerializedName("EmailAllowed")
    private boolean EmailAllowed;

    @SerializedName("MobileNumber")
    private String MobileNumber;

    @SerializedName("PushNotificationAllowed")
    private boolean PushNotificationAllowed;

    @SerializedName("SmsAllowed")
    private boolean SmsAllowed;

    @SerializedName("AccountInfo")
    private List<AccountDetailInfoEntity> AccountInfo;

    public List<AccountDetailInfoEntity> getAccountInfo()
    {
        return AccountInfo;
    }

    public String getEmail()
    {
        return Email;
    }

    public String getMobileNumber()
    {
        return MobileNumber;
    }

    public boolean isEmailAllowed()
    {
        return EmailAllowed;
    }

    public boolean isPushNotificationAllowed()
    {
        return PushNotificationAllowed;
    }

    public boolean isSmsAllowed()
    {
        return SmsAllowed;
    }

    public void setAccountInfo(List<AccountDetailInfoEntity> accountInfo)
    {
        AccountInfo = accountInfo;
    }

    public void setEmail(String email)
    {
        Email = email;
    }

    public void setEmailAllowed(boolean emailAllowed)
    {
        EmailAllowed = emailAllowed;
    }

    public void setMobileNumber(String mobileNumber)
    {
        MobileNumber = mobileNumber;
    }

    public void setPushNotificationAllowed(boolean pushNotificationAllowed)
    {
        PushNotificationAllowed = pushNotificationAllowed;
    }

    public void setSmsAllowed(boolean smsAllowed)
    {
        SmsAllowed = smsAllowed;
    }
}
