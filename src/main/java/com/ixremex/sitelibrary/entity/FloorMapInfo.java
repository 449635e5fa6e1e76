/*
 * Gson target that maps the JSON key "Content" onto a ContentObjectEntity, exposed only through a
 * getter.
 */
package com.ixremex.sitelibrary.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.google.gson.annotations.SerializedName;

public class FloorMapInfo {

    @SerializedName("Content")
    private ContentObjectEntity content;

    public ContentObjectEntity getContent() {
        return content;
    }
}
