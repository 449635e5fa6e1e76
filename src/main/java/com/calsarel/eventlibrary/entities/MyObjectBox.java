package com.calsarel.eventlibrary.entities;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Builds the binary model that the store is opened with. Entity and property names here must
     * match DbEventCollectionEntity_.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.a(1, 4802914129042889386L);
        modelBuilder.b(0, 0);
        modelBuilder.c(0, 0);

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("DbEventCollectionEntity");
        entityBuilder.a(1, 4802914129042889386L).b(2, 3990157359519347424L);
        entityBuilder.a(1);
        entityBuilder.a("casinoSiteId", 6).a(1, 8536299492739888149L).a(133);
        entityBuilder.a("eventObjectResponse", 9).a(2, 3990157359519347424L);
        entityBuilder.b();

        return modelBuilder.a();
    }

    /**
     * Registers DbEventCollectionEntity. It is the only entity this builder knows.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DbEventCollectionEntity_.__INSTANCE);
        return builder;
    }
}
