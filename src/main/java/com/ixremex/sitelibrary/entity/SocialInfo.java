package com.ixremex.sitelibrary.entity;

import com.google.b.a.c_2;

/**
 * Four link fields with getters only. Any link may be null, so check it before opening.
 */
public class SocialInfo {

    @c_2(a = "YoutubeChannelURL")
    private String youtubeChannelURL;
    @c_2(a = "FacebookPageURL")
    private String facebookPageURL;
    @c_2(a = "InstagramURL")
    private String instagramURL;
    @c_2(a = "TwitterAccountURL")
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
