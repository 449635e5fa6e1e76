package com.ixremex.sitelibrary.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.google.b.a.c_2;

/**
 * The only field is content. getContent() returns null if it was never set.
 */
public class FloorMapInfo {

    @c_2(a = "Content")
    private ContentObjectEntity content;

    public ContentObjectEntity getContent() {
        return content;
    }
}
