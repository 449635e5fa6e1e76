/*
 * Pairs a URL with a local file path and a site id, stored as an ObjectBox entity. The store
 * allocates its id.
 */
package com.ixremex.promotionlibrary.database.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DbPromoFile {

    /**
     * The id is not assignable, so putting an object whose id is 0 inserts a new row and gets a
     * fresh id.
     */
    @Id
    private long id;
    private String url;
    private String filePath;
    private int siteId;

    public DbPromoFile() {
    }

    /**
     * The id stays 0 until the object is put.
     */
    public DbPromoFile(String url, String filePath, int siteId) {
        this.url = url;
        this.filePath = filePath;
        this.siteId = siteId;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getId() {
        return id;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getUrl() {
        return url;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Writes the same id field as setId.
     */
    public void setIndex(long id) {
        this.id = id;
    }
}
