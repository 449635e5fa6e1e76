/*
 * Receives progress snapshots for parallel file downloads, along with a completion signal and
 * errors reported as NetError.
 */
package com.ixremex.sitelibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.sitelibrary.entity.DownloadFileParallelProgress;

public interface DownloadCallback {
    void onComplete();

    void onUpdate(DownloadFileParallelProgress downloadFileParallelProgress, boolean isUpdateById);

    void onError(NetError err);
}
