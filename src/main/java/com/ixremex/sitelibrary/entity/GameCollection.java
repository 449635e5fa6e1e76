/*
 * Gson target holding one "GameImage" ContentObjectEntity; HotGames keeps a list of these under
 * "GameCollection".
 */
package com.ixremex.sitelibrary.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.google.gson.annotations.SerializedName;

public class GameCollection {

    @SerializedName("GameImage")
    private ContentObjectEntity gameImage;

    public ContentObjectEntity getGameImage() {
        return gameImage;
    }
}
