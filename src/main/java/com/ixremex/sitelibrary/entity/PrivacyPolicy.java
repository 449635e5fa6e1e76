package com.ixremex.sitelibrary.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.google.b.a.c_2;

/**
 * There are no setters, so every field stays null unless it is filled from outside this class.
 */
public class PrivacyPolicy {

    @c_2(a = "Title")
    private String title;
    @c_2(a = "Description")
    private String description;
    @c_2(a = "Metadata")
    private String metadata;
    @c_2(a = "Image")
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
