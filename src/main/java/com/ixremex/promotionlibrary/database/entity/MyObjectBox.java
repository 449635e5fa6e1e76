/*
 * Builds the binary ObjectBox model for the DbPromoFile and DbPromoCollection entities and returns
 * a store builder set up with it. builder() first serialises the model through getModel, then
 * registers each entity's info instance; calling build on the result is left to the caller. Each
 * entity and property gets a number paired with a long, and the last-used pairs are declared so
 * they match the highest numbers in use.
 */
package com.ixremex.promotionlibrary.database.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // The info objects registered here must describe the same entity names and numbers as the
        // model bytes passed to the constructor.
        builder.entity(DbPromoFile_.__INSTANCE);
        builder.entity(DbPromoCollection_.__INSTANCE);

        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Repeats DbPromoFile's pair from below; 2 is the highest entity number here,
        // DbPromoCollection being 1.
        modelBuilder.lastEntityId(2, 8564126076573471848L);
        // Both pairs are zero, and no index or relation call is made below.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        // ------ DbPromoFile
        ModelBuilder.EntityBuilder entityDbPromoFile = modelBuilder.entity("DbPromoFile");
        entityDbPromoFile.id(2, 8564126076573471848L)
                .lastPropertyId(4, 8688209429306171487L);
        entityDbPromoFile.flags(1);
        entityDbPromoFile.property("id", 6).id(1, 5949499468954113422L)
                .flags(1);
        entityDbPromoFile.property("url", 9).id(2, 3550844855832595617L);
        entityDbPromoFile.property("filePath", 9).id(3, 2427237450957539441L);
        entityDbPromoFile.property("siteId", 5).id(4, 8688209429306171487L)
                .flags(4);
        entityDbPromoFile.entityDone();

        // ------ DbPromoCollection
        ModelBuilder.EntityBuilder entityDbPromoCollection = modelBuilder.entity("DbPromoCollection");
        entityDbPromoCollection.id(1, 1919955320295013657L)
                .lastPropertyId(20, 6682824474760816782L);
        entityDbPromoCollection.flags(1);
        entityDbPromoCollection.property("id", 6).id(1, 5555286278326388123L)
                .flags(129);
        entityDbPromoCollection.property("siteId", 5).id(2, 7406422477991423585L)
                .flags(4);
        entityDbPromoCollection.property("title", 9).id(3, 4766021930207504792L);
        entityDbPromoCollection.property("description", 9).id(4, 7173856019724907389L);
        entityDbPromoCollection.property("priority", 5).id(5, 8171263287372610893L)
                .flags(4);
        entityDbPromoCollection.property("tile", 9).id(6, 1813603017030227342L);
        entityDbPromoCollection.property("thumbnail", 9).id(7, 562967646060884763L);
        entityDbPromoCollection.property("startDate", 9).id(8, 8275540151258406186L);
        entityDbPromoCollection.property("endDate", 9).id(9, 5562958285845218182L);
        entityDbPromoCollection.property("type", 9).id(10, 6597939661794757298L);
        entityDbPromoCollection.property("allowShare", 1).id(11, 4363940138746747947L)
                .flags(4);
        entityDbPromoCollection.property("shareURL", 9).id(12, 8459766196369560239L);
        entityDbPromoCollection.property("html", 9).id(13, 6396629977558172551L);
        entityDbPromoCollection.property("promotionId", 9).id(14, 7730382635080123163L);
        entityDbPromoCollection.property("isGeoFenced", 1).id(15, 7188003238754040290L)
                .flags(4);
        entityDbPromoCollection.property("isMicroFenced", 1).id(16, 1477083435079127700L)
                .flags(4);
        // Numbered 20 although declared before properties 17 to 19; keep its pair in step with
        // lastPropertyId above.
        entityDbPromoCollection.property("isWebURL", 1).id(20, 6682824474760816782L)
                .flags(4);
        entityDbPromoCollection.property("insertedAt", 5).id(17, 7431925021260920093L)
                .flags(4);
        entityDbPromoCollection.property("bodyStyling", 9).id(18, 8262216055973635271L);
        entityDbPromoCollection.property("playButton", 9).id(19, 4682317266531595601L);
        entityDbPromoCollection.entityDone();

        // Each entity block ends with entityDone before the next one starts and before the model
        // is built here.
        return modelBuilder.build();
    }
}
