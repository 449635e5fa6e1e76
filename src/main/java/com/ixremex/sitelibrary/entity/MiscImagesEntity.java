/*
 * Gson target for a named image URL that can become a DownloadFile request. It implements
 * Serializable, so it can travel through Java serialization.
 */
package com.ixremex.sitelibrary.entity;

import android.webkit.URLUtil;

import com.ixremex.networkinterface.entity.DownloadFile;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MiscImagesEntity implements Serializable {

    @SerializedName("Name")
    private String name;
    @SerializedName("URL")
    private String url;

    /**
     * Copies the URL, then derives the file name from it with URLUtil.guessFileName, passing no
     * content disposition or MIME type; fileType and category pass through unchanged.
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

    public String getUrl() {
        return url;
    }
}
