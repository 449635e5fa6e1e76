package com.calsarel.slotfinderlibrary.entity;

import io.objectbox.b_2;
import io.objectbox.e;

/**
 * builder starts a b_2 from the getModel bytes and adds DbSlotFinder_.__INSTANCE, the only entity
 * registered here.
 */
public class MyObjectBox {
    public static b_2 builder() {
        b_2 builder = new b_2(getModel());
        builder.a(DbSlotFinder_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        e modelBuilder = new e();
        modelBuilder.a(1, 684562592612811644L);
        modelBuilder.b(0, 0L);
        modelBuilder.c(0, 0L);
        e.a_2 entityBuilder = modelBuilder.a("DbSlotFinder");
        entityBuilder.a(1, 684562592612811644L).b(3, 2365222973019699460L);
        entityBuilder.a(1);
        int standardFlags = 6;
        // The property names here must equal the field names listed in DbSlotFinder_.
        entityBuilder.a("siteId", standardFlags).a(1, 4814697131888694599L).a(129);
        entityBuilder.a("slotFinderResponseEntity", 9).a(2, 6585495525414208651L);
        entityBuilder.a("version", 9).a(3, 2365222973019699460L);
        entityBuilder.b();
        return modelBuilder.a();
    }
}
