package com.ixremex.networkinterface.entity;

import android.webkit.URLUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A file the server offers (image, HTML package, PDF): its URL, name and extension.
 */
public class ContentObjectEntity implements Serializable {

    @SerializedName("URL")
    private String url;

    @SerializedName("Name")
    private String name;

    @SerializedName("Extension")
    private String extension;

    /**
     * Builds the download entry for this file, named as the URL's guessed file name, as the other
     * converters do.
     *
     * @param fileType 1 promotion, 2 image, 3 HTML package
     * @param category the download category
     * @return the download entry
     */
    public DownloadFile convertToDownloadEntity(int fileType, String category) {
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.setUrl(getURL());
        downloadFile.setFileName(URLUtil.guessFileName(downloadFile.getUrl(), null, null));
        downloadFile.setFileType(fileType);
        downloadFile.setCategory(category);
        return downloadFile;
    }

    /**
     * @return the file's URL
     */
    public String getURL() {
        return url;
    }

    /**
     * @return the file's name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the file's extension, with its dot, e.g. ".zip"
     */
    public String getExtension() {
        return extension;
    }
}
