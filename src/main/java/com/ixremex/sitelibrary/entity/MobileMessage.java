package com.ixremex.sitelibrary.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A title and message text the site configures for a given identifier.
 */
public class MobileMessage {

    @SerializedName("Identifier")
    private String identifier;

    @SerializedName("Title")
    private String title;

    @SerializedName("Message")
    private String message;

    /**
     * @return the identifier the message is looked up by
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the message text
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message the message text
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
