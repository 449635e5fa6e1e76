package com.ixremex.sitelibrary.entity;

import com.google.b.a.c_2;

import java.util.List;

public class HotGames {

    @c_2(a = "CategoryName")
    private String categoryName;
    /**
     * This starts as null, so getGameCollection() may return null instead of an empty list.
     */
    @c_2(a = "GameCollection")
    private List<GameCollection> gameCollection = null;

    public String getCategoryName() {
        return categoryName;
    }

    public List<GameCollection> getGameCollection() {
        return gameCollection;
    }
}
