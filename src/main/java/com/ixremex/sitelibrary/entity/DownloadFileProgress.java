/*
 * Mutable holder for one download's float progress, its source URL and its local path, each set
 * and read on its own; until set, progress reads 0 and the strings read null.
 */
package com.ixremex.sitelibrary.entity;

public class DownloadFileProgress {

    private float progress;
    private String url;
    private String localPath;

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
