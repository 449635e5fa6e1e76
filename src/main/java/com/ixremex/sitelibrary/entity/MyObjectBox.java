package com.ixremex.sitelibrary.entity;

import io.objectbox.b_2;
import io.objectbox.e;

public class MyObjectBox {

    /**
     * Registers DbFile_ and then DbSite_ on a builder made from the model bytes below.
     */
    public static b_2 builder() {
		b_2 builder = new b_2(getModel());
        builder.a(DbFile_.__INSTANCE);
        builder.a(DbSite_.__INSTANCE);
		return builder;
	}

    private static byte[] getModel() {
		e modelBuilder = new e();
		modelBuilder.a(2, 4776600495937204917L);
        modelBuilder.b(0, 0L);
        modelBuilder.c(0, 0L);
        e.a_2 entityBuilder = modelBuilder.a("DbFile");
        entityBuilder.a(2, 4776600495937204917L).b(4, 170167575436908825L);
        entityBuilder.a(1);
        entityBuilder.a("fileId", 6).a(3, 1927519054209535594L).a(1);
        entityBuilder.a("url", 9).a(1, 3639608444215301892L);
        entityBuilder.a("filePath", 9).a(2, 8527406574702366456L);
        entityBuilder.a("fileType", 5).a(4, 170167575436908825L).a(4);
        // Each entity block is closed with b() before the next one opens.
        entityBuilder.b();
        e.a_2 entityBuilder1 = modelBuilder.a("DbSite");
        entityBuilder1.a(1, 1607210920124550735L).b(3, 6096680066876988164L);
        entityBuilder1.a(1);
        // The names id, casinoSiteCollection and version match those declared in DbSite_, so keep
        // both in step when renaming.
        entityBuilder1.a("id", 6).a(1, 2633801793886436527L).a(129);
        entityBuilder1.a("casinoSiteCollection", 9).a(2, 5503566783622823963L);
        entityBuilder1.a("version", 9).a(3, 6096680066876988164L);
        entityBuilder1.b();
		return modelBuilder.a();
	}
}
