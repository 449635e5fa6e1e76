/*
 * Gson target for one account tier: its index, name, name color, criteria text and a
 * ContentObjectEntity image, which convertToDownloadEntity turns into a DownloadFile.
 */
package com.ixremex.sitelibrary.entity;

import android.webkit.URLUtil;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.ixremex.networkinterface.entity.DownloadFile;
import com.google.gson.annotations.SerializedName;

public class MyAccountTierImage {

    @SerializedName("Index")
    private int index;
    @SerializedName("TierName")
    private String tierName;
    @SerializedName("TierNameColor")
    private String tierNameColor;
    @SerializedName("Criteria")
    private String criteria;
    @SerializedName("Image")
    private ContentObjectEntity image;

    /**
     * The URL comes from the image through getContent, so a missing "Image" key leaves image null
     * and makes this call throw a NullPointerException. The file name is guessed from that URL
     * alone, and fileType and category are copied as given.
     */
    public DownloadFile convertToDownloadEntity(int fileType, String category) {
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.setUrl(getContent().getURL());
        downloadFile.setFileName(URLUtil.guessFileName(downloadFile.getUrl(), null, null));
        downloadFile.setFileType(fileType);
        downloadFile.setCategory(category);
        return downloadFile;
    }

    /**
     * Returns the "Image" field under a different getter name.
     */
    public ContentObjectEntity getContent() {
        return image;
    }

    public String getCriteria() {
        return criteria;
    }

    public int getIndex() {
        return index;
    }

    public String getTierName() {
        return tierName;
    }

    public String getTierNameColor() {
        return tierNameColor;
    }
}
