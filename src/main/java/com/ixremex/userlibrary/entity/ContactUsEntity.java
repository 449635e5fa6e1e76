/*
 * Bundles a contact-us message with its sender, site and user identifiers under the JSON keys
 * named in the annotations. Other classes can supply values only through the constructor, since
 * the setters are private and there are no getters.
 */
package com.ixremex.userlibrary.entity;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class ContactUsEntity
{
    /**
     * The keys casinoSiteId and baseRequest start lowercase while the rest are capitalized; each
     * must match the receiving side exactly, so keep them as written.
     */
    @SerializedName("casinoSiteId")
    private int casinoSiteId;

    @SerializedName("SiteName")
    private String siteName;

    @SerializedName("UserId")
    private String userId;

    @SerializedName("Name")
    private String name;

    @SerializedName("Email")
    private String email;

    @SerializedName("MessageDetail")
    private String messageDetail;

    @SerializedName("baseRequest")
    private BaseRequest baseRequest;

    /**
     * The five String parameters sit in a row, so swapping any two, such as name and email, still
     * compiles and stores each value in the wrong field.
     */
    public ContactUsEntity(int casinoSiteId, String siteName, String userId, String name, String email, String messageDetail, BaseRequest baseRequest)
    {
        this.casinoSiteId = casinoSiteId;
        this.siteName = siteName;
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.messageDetail = messageDetail;
        this.baseRequest = baseRequest;
    }

    private void setBaseRequest(BaseRequest baseRequest)
    {
        this.baseRequest = baseRequest;
    }

    private void setCasinoSiteId(int casinoSiteId)
    {
        this.casinoSiteId = casinoSiteId;
    }

    private void setEmail(String email)
    {
        this.email = email;
    }

    private void setMessageDetail(String messageDetail)
    {
        this.messageDetail = messageDetail;
    }

    private void setName(String name)
    {
        this.name = name;
    }

    private void setSiteName(String siteName)
    {
        this.siteName = siteName;
    }

    private void setUserId(String userId)
    {
        this.userId = userId;
    }
}
