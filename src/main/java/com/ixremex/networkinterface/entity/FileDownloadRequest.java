package com.ixremex.networkinterface.entity;

/**
 * A file to download: its URL and the folder and name to save it under.
 */
public class FileDownloadRequest {

    private String url;
    private String localPath;
    private String fileName;

    /**
     * @return the URL to download
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url the URL to download
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the folder the file is saved in
     */
    public String getLocalPath() {
        return localPath;
    }

    /**
     * @param localPath the folder the file is saved in
     */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * @return the name the file is saved under
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName the name the file is saved under
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
