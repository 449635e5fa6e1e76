package com.ixremex.sitelibrary.entity;

import android.webkit.URLUtil;

import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.ixremex.networkinterface.entity.DownloadFile;
import com.google.b.a.c_2;

public class MyAccountTierImage {

    @c_2(a = "Index")
    private int index;
    @c_2(a = "TierName")
    private String tierName;
    @c_2(a = "TierNameColor")
    private String tierNameColor;
    @c_2(a = "Criteria")
    private String criteria;
    @c_2(a = "Image")
    private ContentObjectEntity image;

    /**
     * Uses the URL of the image content, so a null image throws NullPointerException. The file
     * name is guessed from that URL alone.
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
     * Returns the field named image; there is no separate content field.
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
