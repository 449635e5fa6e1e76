/*
 * Database row for a downloaded file, holding its source url, local path and a numeric type;
 * CasinoDBManager saves and deletes these rows and lists them, either all or filtered by type.
 */
package com.ixremex.sitelibrary.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <h1>DbFile
 * </h1>
 * <p>
 * This is a Database Entity class which is used for storing downloaded files.
 * </p>
 */
@Entity
public class DbFile {

    /**
     * A source-retention annotation used only to hold int constants; these values are what
     * fileType stores and what the queries compare against, so changing one orphans rows saved
     * with the old number.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileType {

        int ASSET = 1;
        int IMAGE = 2;
        int HTML_PACKAGES = 3;

    }

    /**
     * Assignable id: a value set by the caller is kept, while 0 makes the database assign one on
     * put.
     */
    @Id(assignable = true)
    private long fileId;
    private String url;
    private String filePath;
    private int fileType;

    public long getFileId() {
        return fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public String getUrl() {
        return url;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
