package com.ixremex.sitelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calsarel.clubz.R;
import com.ixremex.network.HttpNetworkWrapper;
import com.ixremex.sitelibrary.database.CasinoDBManager;
import com.ixremex.sitelibrary.entity.CasinoSiteCollection;
import com.ixremex.sitelibrary.entity.DbFile;
import com.ixremex.sitelibrary.entity.DbSite;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.sitelibrary.utility.ZipUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The site library's ObjectBox store (opened as initManagers opens it) and its zip helper. */
@RunWith(RobolectricTestRunner.class)
public class SiteStoreTest {

    @Test
    public void storesSitesAndFilesAndQueriesByProperty() {
        Application app = RuntimeEnvironment.getApplication();
        CasinoSiteManager.getInstance().init(app, "http://127.0.0.1:9/", HttpNetworkWrapper.getInstance(),
                app.getString(R.string.folder_name), new int[]{1, 2});
        CasinoDBManager db = CasinoDBManager.getInstance();

        CasinoSiteCollection site = new com.google.b.e().a("{\"Id\":2,\"Name\":\"Second\"}", CasinoSiteCollection.class);
        db.saveDataToDatabase(site, "7", true);
        List<DbSite> sites = db.getAllCasinoData();
        assertEquals(1, sites.size());
        assertEquals("Second", sites.get(0).getCasinoSiteCollection().getName());
        assertEquals("7", db.getVersion(2));

        db.saveDownloadedFile(file("http://h/a.zip", DbFile.FileType.ASSET));
        db.saveDownloadedFile(file("http://h/b.png", DbFile.FileType.IMAGE));
        assertEquals(1, db.getAllDownloadedAssetFiles().size());
        assertEquals("http://h/a.zip", db.getAllDownloadedAssetFiles().get(0).getUrl());
        assertTrue(db.isDBFileExist("HTTP://H/B.PNG"));
        assertFalse(db.isDBFileExist("http://h/c.png"));
    }

    @Test
    public void unzipsAZipAndReportsAMissingOne() throws Exception {
        File dir = Files.createTempDirectory("zip").toFile();
        File zip = new File(dir, "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("site/index.html"));
            out.write("<html>hi</html>".getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(ZipUtils.unZipFile(zip.getPath(), new File(dir, "out").getPath()));
        assertEquals("<html>hi</html>", new String(Files.readAllBytes(new File(dir, "out/site/index.html").toPath()),
                StandardCharsets.UTF_8));
        assertFalse(ZipUtils.unZipFile(new File(dir, "none.zip").getPath(), dir.getPath()));
    }

    private static DbFile file(String url, int type) {
        DbFile file = new DbFile();
        file.setUrl(url);
        file.setFileType(type);
        file.setFilePath("/f");
        return file;
    }
}
