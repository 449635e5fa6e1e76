/*
 * Lazily created singleton that forwards file download requests to a NetworkWrapper, either
 * asynchronously with a callback or synchronously with a returned result.
 */
package com.ixremex.sitelibrary.manager;

import android.content.Context;

import com.ixremex.networkinterface.entity.FileDownloadRequest;
import com.ixremex.networkinterface.interfaces.DownloadCallback;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;

public class FileDownloadManager {
    private static final String TAG = FileDownloadManager.class.getSimpleName();
    private static FileDownloadManager fileDownloadManager;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static FileDownloadManager getInstance() {
        if (fileDownloadManager == null) {
            fileDownloadManager = new FileDownloadManager();
        }

        return fileDownloadManager;
    }

    public void downloadFile(Context context, NetworkWrapper networkWrapper, FileDownloadRequest fileDownloadRequest, String tag, DownloadCallback downloadCallback) {
        networkWrapper.makeDownloadRequest(context, fileDownloadRequest, tag, downloadCallback);
    }

    /**
     * Blocks until the request finishes and returns the NetworkWrapper's result;
     * DownloadPoolManager treats an empty result as a failed download.
     */
    public String downloadFileSync(Context context, NetworkWrapper networkWrapper, FileDownloadRequest fileDownloadRequest, String tag, DownloadCallback downloadCallback) {
        return networkWrapper.makeDownloadRequestSync(context, fileDownloadRequest, tag, downloadCallback);
    }
}
