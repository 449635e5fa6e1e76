package com.ixremex.userlibrary.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One labelled value of the player's account; hidden entries carry values the screens read by
 * label.
 */
public class AccountDetailInfoEntity implements Serializable {

    @SerializedName("Label")
    private String label;

    @SerializedName("Value")
    private String value;

    @SerializedName("Display")
    private boolean display;

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @return the value, as text
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value the value, as text
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return whether the entry is shown in the account list
     */
    public boolean isDisplay() {
        return display;
    }
}
