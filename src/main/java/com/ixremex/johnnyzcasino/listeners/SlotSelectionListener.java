/*
 * Reports which game slot entity the user selected.
 */
package com.ixremex.johnnyzcasino.listeners;

import com.calsarel.slotfinderlibrary.entity.GameSlotItemEntity;

public interface SlotSelectionListener {

    void onSlotSelected(GameSlotItemEntity sourceGameSlotItemEntity);
}
