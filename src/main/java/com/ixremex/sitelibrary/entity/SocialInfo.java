/*
 * Gson target for four social link strings, each mapped from its own JSON key; a field stays null
 * when its key is absent.
 */
package com.ixremex.sitelibrary.entity;

import com.google.gson.annotations.SerializedName;

public class SocialInfo {

    @SerializedName("YoutubeChannelURL")
    private String youtubeChannelURL;
    @SerializedName("FacebookPageURL")
    private String facebookPageURL;
    @SerializedName("InstagramURL")
    private String instagramURL;
    @SerializedName("TwitterAccountURL")
    private String twitterAccountURL;

    public String getFacebookPageURL() {
        return facebookPageURL;
    }

    public String getInstagramURL() {
        return instagramURL;
    }

    public String getTwitterAccountURL() {
        return twitterAccountURL;
    }

    public String getYoutubeChannelURL() {
        return youtubeChannelURL;
    }
}
