/*
 * Holds the contact details of a site, parsed by Gson from its "ContactUs" object and exposed
 * read-only: description, email, host and toll-free numbers and an image value, all as strings.
 */
package com.ixremex.sitelibrary.entity;

import com.google.gson.annotations.SerializedName;

public class ContactUs {

    @SerializedName(value = "Description")
    private String description;
    @SerializedName(value = "EmailId")
    private String emailId;
    @SerializedName(value = "HostNumber")
    private String hostNumber;
    /**
     * Holds the payload's image string as is; nothing here loads or checks it.
     */
    @SerializedName(value = "Image")
    private String image;
    @SerializedName(value = "TollFreeNumber")
    private String tollFreeNumber;

    public String getDescription() {
        return description;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getHostNumber() {
        return hostNumber;
    }

    public String getImage() {
        return image;
    }

    public String getTollFreeNumber() {
        return tollFreeNumber;
    }

}
