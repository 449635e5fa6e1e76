/*
 * Receives the name-sorted slot items and deduplicated denoms built by prepareSlotFinderData, on
 * the main thread, or a bare error signal.
 */
package com.calsarel.slotfinderlibrary.interfaces;

import com.calsarel.slotfinderlibrary.entity.DenomEntity;
import com.calsarel.slotfinderlibrary.entity.SlotItemEntity;

import java.util.List;

public interface SlotDataManagerCallback {

    void onSuccess(List<SlotItemEntity> slotItemEntityList, List<DenomEntity> denomEntityList);
    void onError();
}
