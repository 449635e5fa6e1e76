package com.ixremex.promotionlibrary.database.entity;

import io.objectbox.b_2;
import io.objectbox.e;

/**
 * Builds the store model for DbPromoFile and DbPromoCollection.
 */
public class MyObjectBox {

    /**
     * Registers both entity infos on a builder made from the model bytes.
     */
    public static b_2 builder() {
        b_2 builder = new b_2(getModel());
        builder.a(DbPromoFile_.__INSTANCE);
        builder.a(DbPromoCollection_.__INSTANCE);

        return builder;
    }

    private static byte[] getModel() {
        e modelBuilder = new e();
        // Repeats DbPromoFile's pair from its own entry below, which has the higher of the two
        // entity numbers.
        modelBuilder.a(2, 8564126076573471848L);
        modelBuilder.b(0, 0L);
        modelBuilder.c(0, 0L);

        // ------ DbPromoFile
        e.a_2 entityDbPromoFile = modelBuilder.a("DbPromoFile");
        // The second pair repeats siteId's, the property with the highest number in this entity.
        entityDbPromoFile.a(2, 8564126076573471848L)
                .b(4, 8688209429306171487L);
        entityDbPromoFile.a(1);
        entityDbPromoFile.a("id", 6).a(1, 5949499468954113422L)
                .a(1);
        entityDbPromoFile.a("url", 9).a(2, 3550844855832595617L);
        entityDbPromoFile.a("filePath", 9).a(3, 2427237450957539441L);
        entityDbPromoFile.a("siteId", 5).a(4, 8688209429306171487L)
                .a(4);
        entityDbPromoFile.b();

        // ------ DbPromoCollection
        e.a_2 entityDbPromoCollection = modelBuilder.a("DbPromoCollection");
        // The second pair repeats isWebURL's, which holds number 20, the highest in this entity.
        entityDbPromoCollection.a(1, 1919955320295013657L)
                .b(20, 6682824474760816782L);
        entityDbPromoCollection.a(1);
        entityDbPromoCollection.a("id", 6).a(1, 5555286278326388123L)
                .a(129);
        entityDbPromoCollection.a("siteId", 5).a(2, 7406422477991423585L)
                .a(4);
        entityDbPromoCollection.a("title", 9).a(3, 4766021930207504792L);
        entityDbPromoCollection.a("description", 9).a(4, 7173856019724907389L);
        entityDbPromoCollection.a("priority", 5).a(5, 8171263287372610893L)
                .a(4);
        entityDbPromoCollection.a("tile", 9).a(6, 1813603017030227342L);
        entityDbPromoCollection.a("thumbnail", 9).a(7, 562967646060884763L);
        entityDbPromoCollection.a("startDate", 9).a(8, 8275540151258406186L);
        entityDbPromoCollection.a("endDate", 9).a(9, 5562958285845218182L);
        entityDbPromoCollection.a("type", 9).a(10, 6597939661794757298L);
        entityDbPromoCollection.a("allowShare", 1).a(11, 4363940138746747947L)
                .a(4);
        entityDbPromoCollection.a("shareURL", 9).a(12, 8459766196369560239L);
        entityDbPromoCollection.a("html", 9).a(13, 6396629977558172551L);
        entityDbPromoCollection.a("promotionId", 9).a(14, 7730382635080123163L);
        entityDbPromoCollection.a("isGeoFenced", 1).a(15, 7188003238754040290L)
                .a(4);
        entityDbPromoCollection.a("isMicroFenced", 1).a(16, 1477083435079127700L)
                .a(4);
        // Numbered 20 though declared before insertedAt (17). Numbers do not follow declaration
        // order, so match properties by number, not by position.
        entityDbPromoCollection.a("isWebURL", 1).a(20, 6682824474760816782L)
                .a(4);
        entityDbPromoCollection.a("insertedAt", 5).a(17, 7431925021260920093L)
                .a(4);
        entityDbPromoCollection.a("bodyStyling", 9).a(18, 8262216055973635271L);
        entityDbPromoCollection.a("playButton", 9).a(19, 4682317266531595601L);
        entityDbPromoCollection.b();

        return modelBuilder.a();
    }
}
