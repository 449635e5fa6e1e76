/*
 * Holds a text with its foreground and background colours. It is filled either by Gson through the
 * annotated keys or by parse from an org.json object.
 */
package com.ixremex.networkinterface.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StylingEntity implements Serializable {

    @SerializedName("BackgroundColor")
    private String backgroundColor;

    @SerializedName("Color")
    private String color;

    @SerializedName("Text")
    private String text;

    /**
     * Uses getString for all three keys, so a missing key throws JSONException instead of leaving
     * a null.
     */
    public static StylingEntity parse(JSONObject jSONObject) throws JSONException {
        StylingEntity stylingEntity = new StylingEntity();
        stylingEntity.text = jSONObject.getString("Text");
        stylingEntity.color = jSONObject.getString("Color");
        stylingEntity.backgroundColor = jSONObject.getString("BackgroundColor");
        return stylingEntity;
    }

    public String getBackgroundColor() {
        // Null and the empty string both yield the constant "#00000000"; any other value is
        // returned as stored.
        return (this.backgroundColor == null || this.backgroundColor.equals("")) ? "#00000000" : this.backgroundColor;
    }

    public String getColor() {
        return this.color;
    }

    /**
     * Same fallback as the background, whereas getColor returns the raw value, which may be null
     * or empty.
     */
    public String getForegroundColor() {
        return (this.color == null || this.color.equals("")) ? "#00000000" : this.color;
    }

    public String getText() {
        return this.text;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setText(String text) {
        this.text = text;
    }
}
