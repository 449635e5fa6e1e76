/*
 * Outer wrapper whose only content is the SlotFinderCollection under data.
 */
package com.ixremex.johnnyzcasino.entities;

public class SlotFinderResponse {

    private SlotFinderCollection data;

    public SlotFinderCollection getData() {
        return data;
    }
}
