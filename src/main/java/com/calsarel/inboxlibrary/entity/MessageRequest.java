/*
 * Entry in a new-message list request pairing a message Id with its UpdatedDate string, under the
 * same JSON keys that MessageDetailEntity uses.
 */
package com.calsarel.inboxlibrary.entity;

import com.google.gson.annotations.SerializedName;

public class MessageRequest {
    @SerializedName(value = "Id")
    private int id;

    @SerializedName(value = "UpdatedDate")
    private String updatedDate;

    public int getId() {
        return id;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
