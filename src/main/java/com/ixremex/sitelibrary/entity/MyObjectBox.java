/*
 * Builds the ObjectBox setup. getModel encodes the DbFile and DbSite schema as bytes, and builder
 * wraps those bytes in a BoxStoreBuilder and registers both entity info singletons.
 */
package com.ixremex.sitelibrary.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
		BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DbFile_.__INSTANCE);
        builder.entity(DbSite_.__INSTANCE);
		return builder;
	}

    private static byte[] getModel() {
		ModelBuilder modelBuilder = new ModelBuilder();
		// Repeats the pair given to DbFile below, which has the higher entity id of the two; no
		// indexes or relations exist, so those calls pass zeros.
		modelBuilder.lastEntityId(2, 4776600495937204917L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DbFile");
        // Each entity's last property pair matches its highest-numbered property: 4 for DbFile and
        // 3 for DbSite.
        entityBuilder.id(2, 4776600495937204917L).lastPropertyId(4, 170167575436908825L);
        entityBuilder.flags(1);
        entityBuilder.property("fileId", 6).id(3, 1927519054209535594L).flags(1);
        entityBuilder.property("url", 9).id(1, 3639608444215301892L);
        entityBuilder.property("filePath", 9).id(2, 8527406574702366456L);
        entityBuilder.property("fileType", 5).id(4, 170167575436908825L).flags(4);
        // Each entity block is closed with entityDone() before the next one opens.
        entityBuilder.entityDone();
        ModelBuilder.EntityBuilder entityBuilder1 = modelBuilder.entity("DbSite");
        entityBuilder1.id(1, 1607210920124550735L).lastPropertyId(3, 6096680066876988164L);
        entityBuilder1.flags(1);
        // The ids 1 to 3 set here are the same numbers DbSite_ passes as the third Property
        // argument.
        entityBuilder1.property("id", 6).id(1, 2633801793886436527L).flags(129);
        entityBuilder1.property("casinoSiteCollection", 9).id(2, 5503566783622823963L);
        entityBuilder1.property("version", 9).id(3, 6096680066876988164L);
        entityBuilder1.entityDone();
		return modelBuilder.build();
	}
}
