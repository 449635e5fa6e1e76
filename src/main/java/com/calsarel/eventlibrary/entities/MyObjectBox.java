/*
 * Builds the ObjectBox model for DbEventCollectionEntity and returns a store builder registered
 * with that entity's metadata.
 */
package com.calsarel.eventlibrary.entities;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 4802914129042889386L);
        modelBuilder.lastIndexId(0, 0);
        modelBuilder.lastRelationId(0, 0);

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DbEventCollectionEntity");
        // The local ids used here, entity 1 and properties 1 and 2, are the same ones
        // DbEventCollectionEntity_ reports, which is how the model and the metadata refer to the
        // same entity and columns.
        entityBuilder.id(1, 4802914129042889386L).lastPropertyId(2, 3990157359519347424L);
        entityBuilder.flags(1);
        entityBuilder.property("casinoSiteId", 6).id(1, 8536299492739888149L).flags(129);
        entityBuilder.property("eventObjectResponse", 9).id(2, 3990157359519347424L);
        entityBuilder.entityDone();

        return modelBuilder.build();
    }

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DbEventCollectionEntity_.__INSTANCE);
        return builder;
    }
}
