/*
 * Gson target for one category name and its list of GameCollection entries; the list stays null
 * when "GameCollection" is absent.
 */
package com.ixremex.sitelibrary.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotGames {

    @SerializedName("CategoryName")
    private String categoryName;
    @SerializedName("GameCollection")
    private List<GameCollection> gameCollection = null;

    public String getCategoryName() {
        return categoryName;
    }

    public List<GameCollection> getGameCollection() {
        return gameCollection;
    }
}
