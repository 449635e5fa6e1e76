package com.ixremex.sitelibrary.entity;

import android.webkit.URLUtil;

import com.ixremex.networkinterface.entity.DownloadFile;
import com.google.b.a.c_2;

import java.io.Serializable;

public class ZStopImagesEntity implements Serializable {

    @c_2(a = "Name")
    private String name;
    @c_2(a = "Sequences")
    private int sequences;
    @c_2(a = "URL")
    private String url;

    /**
     * Only url, the guessed name, type and category are copied into the DownloadFile; sequences
     * and name are not.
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
