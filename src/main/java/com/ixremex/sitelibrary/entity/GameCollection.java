package com.ixremex.sitelibrary.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.google.b.a.c_2;

/**
 * The only field is gameImage. getGameImage() returns null if it was never set.
 */
public class GameCollection {

    @c_2(a = "GameImage")
    private ContentObjectEntity gameImage;

    public ContentObjectEntity getGameImage() {
        return gameImage;
    }
}
