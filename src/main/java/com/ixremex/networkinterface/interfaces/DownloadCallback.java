/*
 * Receives the events of one download: a start signal, float progress updates, then either the
 * finished file's path or a NetError.
 */
package com.ixremex.networkinterface.interfaces;

import com.ixremex.networkinterface.entity.NetError;

public interface DownloadCallback {

    void onOperationStart();

    void onProgressUpdate(float progress);

    void onOperationFinish(String filepath);

    void onError(NetError netError);
}
