package com.ixremex.geofencelibrary.database.dbentity;

import io.objectbox.b_2;
import io.objectbox.e;

/**
* A helper class that provides a way of sharing BoxStore relevant methods such as {@link #builder()}.
*/
public class MyObjectBox {
    /**
     * Builds the model for both entities. Every entity and property number here must agree with
     * GeoFenceMaster_ and GeoStatusHistory_.
     */
    private static byte[] getModel() {
        e modelBuilder = new e();
        // This pair repeats the pair given to GeoStatusHistory below, the last entity.
        modelBuilder.a(2, 3668884435432345918L);
        modelBuilder.b(0, 0);
        modelBuilder.c(0, 0);

        e.a_2 entity = modelBuilder.a("GeoFenceMaster");
        // The second pair repeats the pair given to siteId, this entity's highest property number.
        entity.a(1, 2569964204920465885L).b(12, 9143665754763313370L);
        entity.a(1);

        entity.a("geoId", 6).a(1, 6654159750131344123L).a(129);
        entity.a("name", 9).a(6, 7038624181331525799L);
        entity.a("latitude", 9).a(7, 3597496357821758351L);
        entity.a("longitude", 9).a(8, 3627235833032453901L);
        entity.a("radius", 8).a(9, 4039525725617318814L).a(4);
        entity.a("createdDate", 9).a(10, 2390494253221255070L);
        entity.a("updatedDate", 9).a(11, 5274206328718477511L);
        entity.a("isInRegion", 1).a(5, 8388747144833626208L).a(4);
        entity.a("siteId", 5).a(12, 9143665754763313370L).a(4);
        entity.b();

        entity = modelBuilder.a("GeoStatusHistory");
        // The second pair repeats the pair given to status, this entity's highest property number.
        entity.a(2, 3668884435432345918L).b(8, 862360316811455412L);
        entity.a(1);

        entity.a("geoFenceId", 6).a(1, 4975767425669985000L).a(129);
        entity.a("latitude", 9).a(2, 9113026416808283166L);
        entity.a("longitude", 9).a(3, 5835294758151615771L);
        entity.a("distanceFromLocation", 8).a(4, 3634427782481840843L).a(2);
        entity.a("status", 5).a(8, 862360316811455412L).a(4);
        entity.a("siteId", 5).a(6, 1594755283309103763L).a(4);
        entity.a("timeStamp", 6).a(7, 4651712728767288846L).a(4);
        entity.b();

        return modelBuilder.a();
    }

    /** Creates a new BoxStore builder. */
    public static b_2 builder() {
        // Registers each entity's description. A new entity needs a line here as well as in
        // getModel.
        b_2 builder = new b_2(getModel());
        builder.a(GeoFenceMaster_.__INSTANCE);
        builder.a(GeoStatusHistory_.__INSTANCE);
        return builder;
    }
}
