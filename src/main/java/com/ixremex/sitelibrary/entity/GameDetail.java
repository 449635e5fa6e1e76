/*
 * Gson target for a title and two untyped lists, "ImageGallery" and "GameItems".
 */
package com.ixremex.sitelibrary.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameDetail {

    @SerializedName("Title")
    private String title;
    @SerializedName("ImageGallery")
    private List<Object> imageGallery = null;
    @SerializedName("GameItems")
    private List<Object> gameItems = null;

    public List<Object> getGameItems() {
        return gameItems;
    }

    public List<Object> getImageGallery() {
        return imageGallery;
    }

    public String getTitle() {
        return title;
    }
}
