/*
 * Builds the ObjectBox model by hand and returns a store builder for it, registering the single
 * message collection entity.
 */
package com.calsarel.inboxlibrary.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox model and store builder for the inbox entities.
 */

public class MyObjectBox {

    /**
     * The model bytes and the registered entity info must describe the same entity, or the store
     * cannot map it.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DbMessageCollectionEntity_.__INSTANCE);
        return builder;
    }

    /**
     * Declares one entity with two stored properties, each with a local id and a unique id; the
     * last entity and property ids must name the highest ids in use.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 2854949179577498370L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DbMessageCollectionEntity");
        entityBuilder.id(1, 2854949179577498370L).lastPropertyId(4, 3180913834411689603L);
        entityBuilder.flags(1);
        entityBuilder.property("casinoSiteId", 6).id(3, 4813403963510152472L).flags(129);
        entityBuilder.property("messageDetailEntityList", 9).id(4, 3180913834411689603L);
        entityBuilder.entityDone();
        return modelBuilder.build();
    }
}
