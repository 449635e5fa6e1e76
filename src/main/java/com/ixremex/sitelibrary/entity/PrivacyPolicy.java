/*
 * Gson target for a privacy policy with title, description and metadata strings and a
 * ContentObjectEntity image; a field stays null when its JSON key is absent.
 */
package com.ixremex.sitelibrary.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.google.gson.annotations.SerializedName;

public class PrivacyPolicy {

    @SerializedName("Title")
    private String title;
    @SerializedName("Description")
    private String description;
    @SerializedName("Metadata")
    private String metadata;
    @SerializedName("Image")
    private ContentObjectEntity image;

    public String getDescription() {
        return description;
    }

    public ContentObjectEntity getImage() {
        return image;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getTitle() {
        return title;
    }
}
