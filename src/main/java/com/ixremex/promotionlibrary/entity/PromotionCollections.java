package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.Promotion;
import com.google.b.a.c_2;

import java.util.List;

/**
 * No setter or constructor assigns these fields here, so each getter can return null. The list is
 * returned as held, not copied.
 */
public class PromotionCollections {

    @c_2(a = "Version")
    private String version;

    @c_2(a = "promotionsCollection")
    private List<Promotion> promotionsCollection;

    @c_2(a = "DefaultAssetsUpdatedTime")
    private String defaultAssetsUpdatedTime;

    public String getDefaultAssetsUpdatedTime() {
        return defaultAssetsUpdatedTime;
    }

    public List<Promotion> getPromotionsCollection() {
        return promotionsCollection;
    }

    public String getVersion() {
        return version;
    }
}
