/*
 * Gson target for a named image URL with an integer "Sequences" value, which reads 0 when absent.
 * Like MiscImagesEntity, it implements Serializable.
 */
package com.ixremex.sitelibrary.entity;

import android.webkit.URLUtil;

import com.ixremex.networkinterface.entity.DownloadFile;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZStopImagesEntity implements Serializable {

    @SerializedName("Name")
    private String name;
    @SerializedName("Sequences")
    private int sequences;
    @SerializedName("URL")
    private String url;

    /**
     * Builds the same request as MiscImagesEntity: the URL is copied, URLUtil guesses the file
     * name from the URL alone, and fileType and category pass through. Name and sequences are not
     * carried over.
     */
    public DownloadFile convertToDownloadEntity(int fileType, String category) {
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.setUrl(getUrl());
        downloadFile.setFileName(URLUtil.guessFileName(downloadFile.getUrl(), null, null));
        downloadFile.setFileType(fileType);
        downloadFile.setCategory(category);
        return downloadFile;
    }

    public String getName() {
        return name;
    }

    public int getSequences() {
        return sequences;
    }

    public String getUrl() {
        return url;
    }
}
