/*
 * Wraps the club rewards content object that Gson reads from the "Content" key of a site's
 * "ClubRewards" entry.
 */
package com.ixremex.sitelibrary.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.google.gson.annotations.SerializedName;

public class ClubRewards {

    @SerializedName(value = "Content")
    private ContentObjectEntity content;

    public ContentObjectEntity getContent() {
        return content;
    }

}
