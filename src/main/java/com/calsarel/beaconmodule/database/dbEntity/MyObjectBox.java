package com.calsarel.beaconmodule.database.dbEntity;

import io.objectbox.b_2;
import io.objectbox.e;

public class MyObjectBox {

    /**
     * Every entity needs both a block in getModel and a registration here, using its _ class
     * singleton.
     */
    public static b_2 builder() {
        b_2 builder = new b_2(getModel());
        builder.a(BeaconStatusHistory_.__INSTANCE);
        builder.a(BeaconMaster_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        e modelBuilder = new e();
        // Same pair as entityBuilder.a at the start of the BeaconStatusHistory block, and
        // __ENTITY_ID there is 6.
        modelBuilder.a(6, 390062344368493138L);
        modelBuilder.b(6, 2737327824150203338L);
        modelBuilder.c(0, 0L);
        e.a_2 entityBuilder = modelBuilder.a("BeaconStatusHistory");
        // b repeats the pair of casinoSiteId, the highest-numbered property of this entity.
        entityBuilder.a(6, 390062344368493138L).b(10, 5151460113886238066L);
        // 4 matches BeaconStatusHistory_.beaconId. The trailing 129 appears only on the two
        // beaconId lines.
        entityBuilder.a("beaconId", 6).a(4, 4288676539982695104L).a(129);
        entityBuilder.a("timeStamp", 6).a(2, 3459708829025517986L).a(4);
        entityBuilder.a("status", 5).a(3, 8257976966106584102L).a(4);
        entityBuilder.a("major", 9).a(6, 5573427833018851464L);
        entityBuilder.a("minor", 9).a(7, 9036543138965445177L);
        entityBuilder.a("name", 9).a(8, 7115699003119049132L);
        entityBuilder.a("uuid", 9).a(9, 183201494756258747L);
        entityBuilder.a("casinoSiteId", 5).a(10, 5151460113886238066L).a(4);
        entityBuilder.b();
        e.a_2 entityBuilder2 = modelBuilder.a("BeaconMaster");
        // 2 equals BeaconMaster_.__ENTITY_ID. b repeats the pair of updatedDate, number 29, the
        // highest in this entity.
        entityBuilder2.a(2, 2013940460580120597L).b(29, 3696747557819483207L);
        entityBuilder2.a(1);
        entityBuilder2.a("beaconId", 6).a(1, 585061209127158248L).a(129);
        entityBuilder2.a("beaconType", 5).a(2, 2806258761975997680L).a(4);
        entityBuilder2.a("uuid", 9).a(3, 250944446972859943L);
        entityBuilder2.a("major", 9).a(4, 327765832807455517L);
        entityBuilder2.a("minor", 9).a(5, 2372104801842090436L);
        entityBuilder2.a("name", 9).a(6, 1395035941251053249L);
        entityBuilder2.a("isMonitoringWithMajor", 1).a(7, 436536039096756641L).a(4);
        entityBuilder2.a("isMonitoringWithMinor", 1).a(8, 6100505507112363068L).a(4);
        entityBuilder2.a("siteId", 5).a(9, 3633705884758631193L).a(4);
        entityBuilder2.a("rssiServer", 5).a(10, 7426658149666479969L).a(4);
        entityBuilder2.a("thresholdInside", 5).a(11, 2703864735745030335L).a(4);
        entityBuilder2.a("thresholdOutside", 5).a(12, 7420580906708521178L).a(4);
        entityBuilder2.a("isDiscTypeMonitoring", 1).a(13, 1991102608709933125L).a(4);
        // Numbers 14 to 19, 24, 25 and 27 are not used. Each number here equals the second
        // argument of the same name in BeaconMaster_.
        entityBuilder2.a("isDetected", 1).a(20, 7278669845626850084L).a(4);
        entityBuilder2.a("currentRSSI", 5).a(21, 1661619327832213224L).a(4);
        entityBuilder2.a("inStateCount", 5).a(22, 6353991754294173492L).a(4);
        entityBuilder2.a("outStateCount", 5).a(23, 3376965939249699116L).a(4);
        entityBuilder2.a("distance", 5).a(26, 3210007724190349166L).a(4);
        entityBuilder2.a("createdDate", 9).a(28, 5164035529068911949L);
        entityBuilder2.a("updatedDate", 9).a(29, 3696747557819483207L);
        entityBuilder2.b();
        return modelBuilder.a();
    }
}
