/*
 * Builds the store setup for both entities: getModel writes a binary model that names each entity
 * and property with a number and a long value, and builder hands those bytes to a BoxStoreBuilder
 * and then registers the EntityInfo of each entity. The numbers in getModel must match __ENTITY_ID
 * and the Property numbers in BeaconStatusHistory_ and BeaconMaster_. builder() returns the
 * builder without building a store.
 */
package com.calsarel.beaconmodule.database.dbEntity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * The model bytes go into the constructor first; the two entity calls then supply the
     * EntityInfo objects whose numbers that model uses.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(BeaconStatusHistory_.__INSTANCE);
        builder.entity(BeaconMaster_.__INSTANCE);
        return builder;
    }

    /**
     * Each entity block opens with entity, sets its id and last property id, adds every property
     * with a name, a type number, an id pair and optional flags, and closes with entityDone before
     * the next entity starts.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Same pair as entityBuilder.id at the start of the BeaconStatusHistory block, and
        // __ENTITY_ID there is 6.
        modelBuilder.lastEntityId(6, 390062344368493138L);
        modelBuilder.lastIndexId(6, 2737327824150203338L);
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BeaconStatusHistory");
        // lastPropertyId repeats the pair of casinoSiteId, the highest-numbered property of this
        // entity.
        entityBuilder.id(6, 390062344368493138L).lastPropertyId(10, 5151460113886238066L);
        // 4 matches BeaconStatusHistory_.beaconId. The trailing 129 appears only on the two
        // beaconId lines.
        entityBuilder.property("beaconId", 6).id(4, 4288676539982695104L).flags(129);
        // The second argument goes with the field's Java type in both entities: long 6, int 5,
        // String 9, boolean 1. Every primitive property other than the key carries flags 4, and
        // String ones carry none.
        entityBuilder.property("timeStamp", 6).id(2, 3459708829025517986L).flags(4);
        entityBuilder.property("status", 5).id(3, 8257976966106584102L).flags(4);
        entityBuilder.property("major", 9).id(6, 5573427833018851464L);
        entityBuilder.property("minor", 9).id(7, 9036543138965445177L);
        entityBuilder.property("name", 9).id(8, 7115699003119049132L);
        entityBuilder.property("uuid", 9).id(9, 183201494756258747L);
        entityBuilder.property("casinoSiteId", 5).id(10, 5151460113886238066L).flags(4);
        // entityDone closes this entity, so the BeaconMaster block can start on the same
        // modelBuilder.
        entityBuilder.entityDone();
        ModelBuilder.EntityBuilder entityBuilder2 = modelBuilder.entity("BeaconMaster");
        // 2 equals BeaconMaster_.__ENTITY_ID. lastPropertyId repeats the pair of updatedDate,
        // number 29, the highest in this entity.
        entityBuilder2.id(2, 2013940460580120597L).lastPropertyId(29, 3696747557819483207L);
        entityBuilder2.flags(1);
        entityBuilder2.property("beaconId", 6).id(1, 585061209127158248L).flags(129);
        entityBuilder2.property("beaconType", 5).id(2, 2806258761975997680L).flags(4);
        entityBuilder2.property("uuid", 9).id(3, 250944446972859943L);
        entityBuilder2.property("major", 9).id(4, 327765832807455517L);
        entityBuilder2.property("minor", 9).id(5, 2372104801842090436L);
        entityBuilder2.property("name", 9).id(6, 1395035941251053249L);
        entityBuilder2.property("isMonitoringWithMajor", 1).id(7, 436536039096756641L).flags(4);
        entityBuilder2.property("isMonitoringWithMinor", 1).id(8, 6100505507112363068L).flags(4);
        entityBuilder2.property("siteId", 5).id(9, 3633705884758631193L).flags(4);
        entityBuilder2.property("rssiServer", 5).id(10, 7426658149666479969L).flags(4);
        entityBuilder2.property("thresholdInside", 5).id(11, 2703864735745030335L).flags(4);
        entityBuilder2.property("thresholdOutside", 5).id(12, 7420580906708521178L).flags(4);
        entityBuilder2.property("isDiscTypeMonitoring", 1).id(13, 1991102608709933125L).flags(4);
        // Numbers 14 to 19, 24, 25 and 27 are not used. Each number here equals the third
        // argument of the same name in BeaconMaster_.
        entityBuilder2.property("isDetected", 1).id(20, 7278669845626850084L).flags(4);
        entityBuilder2.property("currentRSSI", 5).id(21, 1661619327832213224L).flags(4);
        entityBuilder2.property("inStateCount", 5).id(22, 6353991754294173492L).flags(4);
        entityBuilder2.property("outStateCount", 5).id(23, 3376965939249699116L).flags(4);
        entityBuilder2.property("distance", 5).id(26, 3210007724190349166L).flags(4);
        entityBuilder2.property("createdDate", 9).id(28, 5164035529068911949L);
        entityBuilder2.property("updatedDate", 9).id(29, 3696747557819483207L);
        entityBuilder2.entityDone();
        // build turns everything added above into the byte array that builder() passes to
        // BoxStoreBuilder.
        return modelBuilder.build();
    }
}
