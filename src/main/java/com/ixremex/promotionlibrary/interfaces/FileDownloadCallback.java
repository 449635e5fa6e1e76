/*
 * Listener for a file download, told of completion, a NetError, or progress as a float.
 */
package com.ixremex.promotionlibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;

public interface FileDownloadCallback {

    void onSuccess();

    void onError(NetError error);

    void onUpdate(float progress);
}
