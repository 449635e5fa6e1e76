/*
 * Builds the binary schema of both entities and returns a BoxStoreBuilder with their EntityInfo
 * instances registered. The model must agree with the _ classes: entity ids 1 and 2, property
 * names and model ids. The type codes match the Java types there, for example 6 for long, 9 for
 * String, 8 for double, 1 for boolean and 5 for int. The last-id calls repeat the id and second
 * number of the highest entity or property.
 */
package com.ixremex.geofencelibrary.database.dbentity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
* A helper class that provides a way of sharing BoxStore relevant methods such as {@link #builder()}.
*/
public class MyObjectBox {
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Repeats GeoStatusHistory's entity id and second number, since 2 is the highest entity
        // id.
        modelBuilder.lastEntityId(2, 3668884435432345918L);
        // Both are 0 because no entity declares indexes or relations.
        modelBuilder.lastIndexId(0, 0);
        modelBuilder.lastRelationId(0, 0);

        ModelBuilder.EntityBuilder entity = modelBuilder.entity("GeoFenceMaster");
        // 12 is siteId's id and the highest in use. Ids 2 to 4 are not used by this entity.
        entity.id(1, 2569964204920465885L).lastPropertyId(12, 9143665754763313370L);
        entity.flags(1);

        // Property ids here are the third arguments in GeoFenceMaster_, so 1 for geoId and 6 for
        // name.
        entity.property("geoId", 6).id(1, 6654159750131344123L).flags(129);
        entity.property("name", 9).id(6, 7038624181331525799L);
        entity.property("latitude", 9).id(7, 3597496357821758351L);
        entity.property("longitude", 9).id(8, 3627235833032453901L);
        entity.property("radius", 8).id(9, 4039525725617318814L).flags(4);
        entity.property("createdDate", 9).id(10, 2390494253221255070L);
        entity.property("updatedDate", 9).id(11, 5274206328718477511L);
        entity.property("isInRegion", 1).id(5, 8388747144833626208L).flags(4);
        entity.property("siteId", 5).id(12, 9143665754763313370L).flags(4);
        entity.entityDone();

        entity = modelBuilder.entity("GeoStatusHistory");
        // 8 is status, the highest property id of this entity, even though status is declared
        // fifth.
        entity.id(2, 3668884435432345918L).lastPropertyId(8, 862360316811455412L);
        entity.flags(1);

        entity.property("geoFenceId", 6).id(1, 4975767425669985000L).flags(129);
        entity.property("latitude", 9).id(2, 9113026416808283166L);
        entity.property("longitude", 9).id(3, 5835294758151615771L);
        // Type 8, the same as radius, is the code for a double.
        entity.property("distanceFromLocation", 8).id(4, 3634427782481840843L).flags(2);
        entity.property("status", 5).id(8, 862360316811455412L).flags(4);
        entity.property("siteId", 5).id(6, 1594755283309103763L).flags(4);
        entity.property("timeStamp", 6).id(7, 4651712728767288846L).flags(4);
        entity.entityDone();

        return modelBuilder.build();
    }

    /** Creates a new BoxStore builder. */
    public static BoxStoreBuilder builder() {
        // The model bytes are rebuilt each time builder is called.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(GeoFenceMaster_.__INSTANCE);
        builder.entity(GeoStatusHistory_.__INSTANCE);
        return builder;
    }
}
