/*
 * Mutable holder pairing a DbFile with a float progress value; until their setters run, progress
 * reads 0 and dbFile reads null.
 */
package com.ixremex.sitelibrary.entity;

public class DownloadFileParallelProgress {

    private float progress;
    private DbFile dbFile;

    public DbFile getDbFile() {
        return dbFile;
    }

    public float getProgress() {
        return progress;
    }

    public void setDbFile(DbFile dbFile) {
        this.dbFile = dbFile;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
