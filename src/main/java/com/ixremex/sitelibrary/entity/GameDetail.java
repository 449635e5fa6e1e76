package com.ixremex.sitelibrary.entity;

import com.google.b.a.c_2;

import java.util.List;

public class GameDetail {

    @c_2(a = "Title")
    private String title;
    @c_2(a = "ImageGallery")
    private List<Object> imageGallery = null;
    @c_2(a = "GameItems")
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
