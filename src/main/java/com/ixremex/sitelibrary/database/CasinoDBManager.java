package com.ixremex.sitelibrary.database;

import android.content.Context;

import com.ixremex.sitelibrary.entity.CasinoSiteCollection;
import com.ixremex.sitelibrary.entity.DbFile;
import com.ixremex.sitelibrary.entity.DbFile_;
import com.ixremex.sitelibrary.entity.DbSite;
import com.ixremex.sitelibrary.entity.MyObjectBox;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * <h1>CasinoDBManager
 * </h1>
 * <p>
 * This is a database class for handling the data to and fro to database.
 * </p>
 */

public class CasinoDBManager {

    /**
     * Store name used by the builder; ObjectBox keeps each named store in its own files, so
     * changing this opens an empty database and existing rows are no longer seen.
     */
    private static final String BOX_NAME = "CasinoSiteDB";

    /**
     * <p>
     * This is a static member casinoDbManager of CasinoDBManager <i>class.</i></p>
     * @see CasinoDBManager
     */
    private static CasinoDBManager casinoDbManager;

    /** <p>
     * This is a private member boxStore of <i>BoxStore.</i></p>
     * @see BoxStore
     */
    private BoxStore boxStore = null;

    /**
     * <p>
     * This is a member dbSiteBox of <i>Box.</i></p>
     * @see Box
     */
    private Box<DbSite> dbSiteBox = null;

    /**
     * <p>
     * This is a member dbAssetBox of <i>Box.</i></p>
     * @see Box
     */
    private Box<DbFile> dbAssetBox = null;

    /**
     * <p>
     * @param context - context
     * This is a method for getting data box store.
     * </p>
     * @return BoxStore an instance for BoxStore <i>class.</i>
     * @see BoxStore
     */
    private BoxStore getBoxStore(Context context) {
        // Builds a new store only when none is held, but does not keep it; init assigns the
        // result, so a second init reuses the open store instead of building another over the same
        // files.
        if (boxStore == null) {
            return MyObjectBox.builder().androidContext(context).name(BOX_NAME).build();
        } else {
            return boxStore;
        }
    }

    /**
     * <p>
     * This is a method for getting create instance.
     * </p>
     *
     * @return CasinoDBManager an instance for CasinoDBManager <i>class.</i>
     * @see CasinoDBManager
     */
    public static CasinoDBManager getInstance() {
        // Lazily creates the single instance; init must still be called before any method that
        // touches a box, or those calls hit a null box.
        if (casinoDbManager == null) {
            casinoDbManager = new CasinoDBManager();
        }
        return casinoDbManager;
    }

    /**
     * Removes the row whose id matches the entity's fileId; only the database row is affected
     * here.
     */
    public void deleteDownloadFile(DbFile dbAsset) {
        dbAssetBox.remove(dbAsset);
    }

    /**
     * <p>
     * This is a method for getting All Casino data.
     * </p>
     *
     * @return List an instance for DbSite <i>class.</i>
     * @see DbSite
     */
    public List<DbSite> getAllCasinoData() {
        // Returns an empty list, not null, when no site has been stored.
        return dbSiteBox.getAll();
    }

    public List<DbFile> getAllDownloadedAssetFiles() {
        // Matches rows whose fileType equals ASSET (1); images and HTML packages are excluded.
        return dbAssetBox.query().equal(DbFile_.fileType, DbFile.FileType.ASSET).build().find();
    }

    public List<DbFile> getAllDownloadedFiles() {
        // Includes every file type, HTML packages among them.
        return dbAssetBox.getAll();
    }

    public List<DbFile> getAllDownloadedImageFiles() {
        return dbAssetBox.query().equal(DbFile_.fileType, DbFile.FileType.IMAGE).build().find();
    }

    /**
     * <p>
     * This is a method for getting Casino Site Version.
     * </p>
     *
     * @param id - long an instance for long <i>class.</i>
     * @return String, empty when no site is stored under the id
     * @see DbSite
     * @see String
     */
    public String getVersion(long id) {
        // The null check lets this run before init and then return "". If the row exists but was
        // saved without a version, the stored null is returned, not "".
        return dbSiteBox != null && dbSiteBox.get(id) != null ? dbSiteBox.get(id).getVersion() : "";
    }

    /**
     * <p>
     * This is a method for initializing the CasinoDBManager class.
     * </p>
     *
     * @param context - Context an instance for Context <i>class.</i>
     * @see Context
     */
    public void init(Context context) {
        // The store must be assigned before either box can be opened from it.
        boxStore = getBoxStore(context);
        dbSiteBox = boxStore.boxFor(DbSite.class);
        dbAssetBox = boxStore.boxFor(DbFile.class);
    }

    /**
     * True when at least one row has this url; url is not the id, so several rows may share it.
     */
    public boolean isDBFileExist(String url) {
        return !dbAssetBox.query().equal(DbFile_.url, url, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find().isEmpty();
    }

    public void saveDataToDatabase(CasinoSiteCollection obj, String version, boolean saveVersion) {
        DbSite dbSite = new DbSite();
        dbSite.setId(obj.getId());
        dbSite.setCasinoSiteCollection(obj);
        // The version is only stored when requested; otherwise it is left null
        if (saveVersion) {
            dbSite.setVersion(version);
        }
        // Replaces any row with the same id as a whole, so saving with saveVersion false also
        // clears a version stored earlier. If the site Id is 0, a new row is created each time.
        dbSiteBox.put(dbSite);
    }

    public void saveDownloadedFile(DbFile file) {
        // A fileId of 0 makes the store assign a new id; any other value replaces the row with
        // that id.
        dbAssetBox.put(file);
    }

    public void saveDownloadedFile(List<DbFile> fileList) {
        // All files are written in one transaction, so the list is stored entirely or not at all.
        dbAssetBox.put(fileList);
    }

    /**
     * <p>
     * This is a method for saving the Casino Site Collection.
     * </p>
     *
     * @param data - List
     * @see List
     *@see DbSite
     */
    public void saveSiteCollectionData(List<DbSite> data) {
        // Each site replaces the stored row that has the same id.
        dbSiteBox.put(data);
    }
}
