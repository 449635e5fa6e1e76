/*
 * Receives the local file path of a floor map image, or the error that stopped its download.
 */
package com.calsarel.slotfinderlibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;

public interface SlotFloorMapCallback {

    void onSuccess(String localFilePath);
    void onError(NetError netError);
}
