/*
 * Mutable description of a file to download: its source URL, the name to save it under, category,
 * asset type and casino site. @Keep tells Android shrinking tools to leave the class as is, so its
 * members survive minification.
 */
package com.ixremex.promotionlibrary.entity;

import android.support.annotation.Keep;

@Keep
public class DownloadFile {

    private String fileName;
    private String url;
    private String assetType;
    private String category;
    private long casinoSiteId;

    public DownloadFile() {
    }

    /**
     * Copies all five fields; the strings are immutable, so later setters on either object don't
     * affect the other. A null argument throws NullPointerException.
     */
    public DownloadFile(DownloadFile downloadFile) {
        this.fileName = downloadFile.getFileName();
        this.url = downloadFile.getUrl();
        this.assetType = downloadFile.getAssetType();
        this.category = downloadFile.getCategory();
        this.casinoSiteId = downloadFile.getCasinoSiteId();
    }

    /**
     * Leaves assetType null; set it afterwards with setAssetType if needed.
     */
    public DownloadFile(String fileName, String url, String category, long casinoSiteId) {
        this.fileName = fileName;
        this.url = url;
        this.category = category;
        this.casinoSiteId = casinoSiteId;
    }

    public String getAssetType() {
        return assetType;
    }

    public long getCasinoSiteId() {
        return casinoSiteId;
    }

    public String getCategory() {
        return category;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    /**
     * @param casinoSiteId the casino site the file belongs to
     */
    public void setCasinoSiteId(long casinoSiteId) {
        this.casinoSiteId = casinoSiteId;
    }

    /**
     * @param category the download category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @param fileName the name the file is saved under
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @param url the URL to download
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
