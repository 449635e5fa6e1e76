/*
 * Builds the ObjectBox store setup for the slot finder cache. getModel describes one entity,
 * DbSlotFinder, with property ids 1 to 3 matching DbSlotFinder_, and lastPropertyId repeats the id
 * and uid of version, the highest property.
 */
package com.calsarel.slotfinderlibrary.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * builder starts a BoxStoreBuilder from the getModel bytes and adds DbSlotFinder_.__INSTANCE, the
 * only entity registered here.
 */
public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DbSlotFinder_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Entity id 1 matches DbSlotFinder_.__ENTITY_ID; there are no indexes or relations, so
        // their last ids are 0.
        modelBuilder.lastEntityId(1, 684562592612811644L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DbSlotFinder");
        entityBuilder.id(1, 684562592612811644L).lastPropertyId(3, 2365222973019699460L);
        entityBuilder.flags(1);
        int standardFlags = 6;
        entityBuilder.property("siteId", standardFlags).id(1, 4814697131888694599L).flags(129);
        entityBuilder.property("slotFinderResponseEntity", 9).id(2, 6585495525414208651L);
        entityBuilder.property("version", 9).id(3, 2365222973019699460L);
        entityBuilder.entityDone();
        return modelBuilder.build();
    }
}
