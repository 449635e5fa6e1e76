/*
 * Reports one download's result: a file path, or a NetError.
 */
package com.ixremex.sitelibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;

public interface FileDownloadCallback {
    void onSuccess(String filePath);

    void onError(NetError err);
}
