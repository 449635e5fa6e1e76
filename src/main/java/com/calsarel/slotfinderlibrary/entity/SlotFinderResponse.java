/*
 * Top-level response wrapper whose data field holds the SlotFinderCollection.
 */
package com.calsarel.slotfinderlibrary.entity;

public class SlotFinderResponse {

    private SlotFinderCollection data;

    public SlotFinderCollection getData() {
        return data;
    }
}
