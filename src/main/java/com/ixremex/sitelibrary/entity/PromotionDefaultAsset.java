/*
 * Gson target for a promotion asset whose "Html" content object can become a DownloadFile tied to
 * a site.
 */
package com.ixremex.sitelibrary.entity;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.ixremex.networkinterface.entity.DownloadFile;
import com.google.gson.annotations.SerializedName;

public class PromotionDefaultAsset {

    @SerializedName("Id")
    private int id;
    @SerializedName("Name")
    private String name;
    @SerializedName("AssetType")
    private String assetType;
    @SerializedName("Html")
    private ContentObjectEntity html;
    @SerializedName("ErrorCode")
    private String errorCode;

    /**
     * Unlike the other converters here, this takes the file name from the "Name" field, not from
     * the URL. The URL and the extension both come from the html object, so a missing "Html" key
     * makes this throw a NullPointerException. The siteId and the asset type are also set on the
     * request.
     */
    public DownloadFile convertToDownloadEntity(long siteId, int fileType, String category) {
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.setUrl(getHtml().getURL());
        downloadFile.setFileName(getName());
        downloadFile.setCasinoSiteId(siteId);
        downloadFile.setAssetType(getAssetType());
        downloadFile.setExtension(getHtml().getExtension());
        downloadFile.setFileType(fileType);
        downloadFile.setCategory(category);
        return downloadFile;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public ContentObjectEntity getHtml() {
        return html;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
