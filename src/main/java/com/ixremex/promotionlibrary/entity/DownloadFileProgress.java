/*
 * Mutable holder pairing a download URL with its local path and a float progress value; no range
 * is enforced on progress, and every field stays null or 0 until set.
 */
package com.ixremex.promotionlibrary.entity;

public class DownloadFileProgress {

    private String localPath;
    private float progress;
    private String url;

    public String getLocalPath() {
        return localPath;
    }

    public float getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
